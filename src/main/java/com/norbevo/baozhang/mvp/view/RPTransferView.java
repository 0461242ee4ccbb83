/*
 * Extends BaseView with a TransferModel callback and two onSuccess overloads, one empty and one
 * taking GuaIdInfo.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.TransferModel;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;

public interface RPTransferView  extends BaseView {
    void onSuccess( );
    void onSuccess( GuaIdInfo guaIdInfo);
    void onTransferSuccess(TransferModel transferModel);
}
