package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.RPRedPacketView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.MD5Utils;

public class RPRedPacketPresenter extends BasePresenter<RPRedPacketView> {

    public RPRedPacketPresenter(RPRedPacketView baseView) {
        super(baseView);
    }

    /**
     * 验证支付密码（MD5），通过后页面去发红包
     */
    public void verifyPassword(String payPassword) {
        addDisposable(apiServer.verifyPassword(Constant.userModel.getUserId(), MD5Utils.encode(payPassword)), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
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
