/*
 * Loads one transfer's message by transferId, passing the reply data to onTransferMessag and any
 * failure to showError while a view is attached. Unlike most presenters here, it reads nothing
 * from Constant, so the request is built from the caller's id alone.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.TransferMessagModel;
import com.norbevo.baozhang.mvp.view.RPTransferDetailsView;

public class RPTransferDetailsPresenter extends BasePresenter<RPTransferDetailsView> {

    public RPTransferDetailsPresenter(RPTransferDetailsView baseView) {
        super(baseView);
    }

    public void getTransferMessage(String transferId) {
        addDisposable(apiServer.getTransferMessage(transferId), new BaseObserver<TransferMessagModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<TransferMessagModel> o) {
                baseView.onTransferMessag(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
