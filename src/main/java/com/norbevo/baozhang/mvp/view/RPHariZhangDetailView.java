/*
 * Extends BaseView with two callbacks, onSuccess and onPayPwd, each carrying a GuaIdInfo.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;

public interface RPHariZhangDetailView  extends BaseView {
    void onSuccess( GuaIdInfo guaIdInfo);
    void onPayPwd( GuaIdInfo guaIdInfo);
}
