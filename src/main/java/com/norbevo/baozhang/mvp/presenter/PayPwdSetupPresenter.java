/*
 * Sends password changes for PayPwdSetupView. updatePassword hashes the old and new passwords with
 * MD5Utils.encode and reports the reply's errmsg through onUpdatePasswordSuccess. forget hashes
 * the new pay password and reports a bare onSuccess. Both start from body, which holds the
 * project, company and user ids, then add their own entries and serialize with toBody.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.PayPwdSetupView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改登录密码、设置支付密码；密码都以 MD5 发送
 */
public class PayPwdSetupPresenter extends BasePresenter<PayPwdSetupView> {

    public PayPwdSetupPresenter(PayPwdSetupView baseView) {
        super(baseView);
    }

    public void updatePassword(String oldPassword, String newPassword) {
        Map<String, String> map = body();
        map.put("oldPassword", MD5Utils.encode(oldPassword));
        map.put("newPassword", MD5Utils.encode(newPassword));
        addDisposable(apiServer.updatePassword(toBody(map)), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                // The server's errmsg is passed on as the success text, so what the view shows
                // comes from the reply, not from this code.
                baseView.onUpdatePasswordSuccess(o.getErrmsg());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void forget(String payPassword) {
        Map<String, String> map = body();
        // Only the hashed new pay password is sent; this request takes no old pay password.
        map.put("payPassword", MD5Utils.encode(payPassword));
        addDisposable(apiServer.forget(toBody(map)), new BaseObserver<String>(baseView) {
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

    /**
     * Returns a fresh mutable map on each call, so entries added for one request never carry over
     * into another.
     */
    private Map<String, String> body() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("userId", Constant.userModel.getUserId());
        return map;
    }

    private RequestBody toBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
