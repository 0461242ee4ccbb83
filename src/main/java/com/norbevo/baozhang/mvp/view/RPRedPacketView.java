/*
 * Extends BaseView with an RPRedPacketInfo callback plus two onSuccess overloads, one empty and
 * one carrying GuaIdInfo.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.redpacket.bean.RPRedPacketInfo;

public interface RPRedPacketView  extends BaseView {
    void onSuccess( );
    void onPackSuccess( RPRedPacketInfo rpRedPacketInfo);
    void onSuccess( GuaIdInfo guaIdInfo);
}
