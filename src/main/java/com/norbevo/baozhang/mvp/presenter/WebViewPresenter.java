/*
 * Asks the server whether the current user's wallet is open and passes the EstimateModel answer to
 * WebViewView. Errors are shown as messages.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.EstimateModel;
import com.norbevo.baozhang.mvp.view.WebViewView;
import com.norbevo.baozhang.utils.Constant;

public class WebViewPresenter extends BasePresenter<WebViewView> {

    public WebViewPresenter(WebViewView baseView) {
        super(baseView);
    }

    /**
     * 当前用户是否已开通钱包
     */
    public void estimate() {
        // Only the user id comes from Constant, so Constant.userModel must be set. The first
        // argument is a fixed "1" for every call.
        addDisposable(apiServer.estimate("1", Constant.userModel.getUserId()), new BaseObserver<EstimateModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<EstimateModel> o) {
                baseView.onSuccess(o.getData());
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
