/*
 * Binds a bank card number to the signed-in user for an AddBankCardView; the user id and card
 * number go as call arguments, and the view hears only of success or the error message.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.TransferMessagModel;
import com.norbevo.baozhang.mvp.view.AddBankCardView;
import com.norbevo.baozhang.utils.Constant;

public class AddBankCardPresenter extends BasePresenter<AddBankCardView> {

    public AddBankCardPresenter(AddBankCardView baseView) {
        super(baseView);
    }

    public void addBank(String cardNum) {
        addDisposable(apiServer.addBank(Constant.userModel.getUserId(), cardNum), new BaseObserver<TransferMessagModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<TransferMessagModel> o) {
                // The response is typed as TransferMessagModel, but its data is ignored; only
                // success matters here.
                baseView.onSuccess();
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
