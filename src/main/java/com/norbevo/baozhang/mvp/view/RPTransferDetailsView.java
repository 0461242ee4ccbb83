/*
 * Extends BaseView with one callback that receives a TransferMessagModel through onTransferMessag.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.TransferMessagModel;

public interface RPTransferDetailsView  extends BaseView {
    void onTransferMessag(TransferMessagModel messagModel);
}
