/*
 * Fetches the stored pay password for the shared company and project and passes the data to
 * onPaySuccess.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.PayPasswordModel;
import com.norbevo.baozhang.mvp.view.PayPwdView;
import com.norbevo.baozhang.utils.Constant;

public class PayPwdPresenter extends BasePresenter<PayPwdView> {

    public PayPwdPresenter(PayPwdView baseView) {
        super(baseView);
    }

    /**
     * 取支付密码用于开通指纹支付；失败时指纹开关回到关闭
     */
    public void getPassword() {
        // No user id is sent; only the company and project ids go with this request.
        addDisposable(apiServer.getPassword(Constant.companyId, Constant.projectId), new BaseObserver<PayPasswordModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<PayPasswordModel> o) {
                baseView.onPaySuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Runs before showError and only when a view is attached. getSwitchButton must
                    // return a non-null button, or this line throws before the message is shown.
                    baseView.getSwitchButton().setChecked(false);
                    baseView.showError(msg);
                }
            }
        });
    }
}
