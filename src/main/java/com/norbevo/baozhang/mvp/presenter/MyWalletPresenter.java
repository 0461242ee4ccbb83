/*
 * Loads the current user's account for the wallet screen. It sends company, project, the user id
 * from Constant.userModel and a fixed "2", then passes the MyWalletModel to onSelectAccount or the
 * error message to showError.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.MyWalletModel;
import com.norbevo.baozhang.mvp.view.MyWalletView;
import com.norbevo.baozhang.utils.Constant;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {
    public MyWalletPresenter(MyWalletView baseView) {
        super(baseView);
    }

    public void getselectAccount(){
        // Constant.userModel must be set before this call, or reading its user id throws.
        addDisposable(apiServer.getselectAccount(Constant.companyId,Constant.projectId, Constant.userModel.getUserId(),"2"), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSelectAccount((MyWalletModel) o.getData());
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
