/*
 * Builds JSON request bodies for the phone-captcha flows and reports the results to
 * RegisteredView. Every body starts from newBody, which seeds projectId and companyId; it then
 * gets the caller's fields and goes through toBody before the api call. Registration, password
 * reset and phone binding all end in UserObserver, so the view sees all three through
 * onUserRegister and must know which action it started. Captcha and protocol requests have their
 * own observers.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.mvp.view.RegisteredView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.MD5Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册、忘记密码与微信绑定手机号
 */
public class RegisteredPresenter extends BasePresenter<RegisteredView> {

    public RegisteredPresenter(RegisteredView baseView) {
        super(baseView);
    }

    /**
     * @param type 1 注册，2 忘记密码，3 绑定手机号
     */
    public void regCaptcha(String phone, String type) {
        // Nothing here checks the phone's format, so an empty or malformed number reaches the
        // server as it is.
        HashMap<String, String> map = newBody();
        map.put("phone", phone);
        map.put("type", type);
        addDisposable(apiServer.regCaptcha(toBody(map)), new BaseObserver<RegCaptchaModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<RegCaptchaModel> o) {
                baseView.onRegCaptchaSuccess(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void userRegister(String phone, String captcha, String password) {
        HashMap<String, String> map = newBody();
        map.put("phone", phone);
        map.put("captcha", captcha);
        // The password is sent only as the output of MD5Utils.encode, never in the form the user
        // typed. forgetPassword encodes the new password the same way, so both flows send the same
        // form.
        map.put("password", MD5Utils.encode(password));
        addDisposable(apiServer.userRegister(toBody(map)), new UserObserver());
    }

    public void forgetPassword(String phone, String captcha, String password) {
        HashMap<String, String> map = newBody();
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("password", MD5Utils.encode(password));
        addDisposable(apiServer.forgetPassword(toBody(map)), new UserObserver());
    }

    public void bindPhone(String phone, String captcha) {
        HashMap<String, String> map = newBody();
        // openId and nickname are read from Constant at call time, so they must be filled before
        // bindPhone runs. A null value is left out of the JSON, because Gson skips nulls by
        // default.
        map.put("openId", Constant.OpenId);
        map.put("nickname", Constant.WXUserName);
        map.put("phone", phone);
        map.put("captcha", captcha);
        addDisposable(apiServer.bindPhone(toBody(map)), new UserObserver());
    }

    public void getProtocol(String type) {
        HashMap<String, String> map = newBody();
        map.put("type", type);
        addDisposable(apiServer.getProtocol(toBody(map)), new BaseObserver<ProtocolModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<ProtocolModel> o) {
                baseView.onProtocol(o);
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
     * A fresh map per request, so fields from one call never carry into another. Callers add their
     * own fields after the two shared ids.
     */
    private HashMap<String, String> newBody() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        return map;
    }

    private RequestBody toBody(HashMap<String, String> map) {
        // The map becomes one flat JSON object in which every value is a string, so type 1 goes
        // out as "1".
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * An inner, non-static class so it can reach the presenter's baseView; a new instance is made
     * for each request.
     */
    private class UserObserver extends BaseObserver<UserModel> {
        UserObserver() {
            super(baseView);
        }

        @Override
        public void onSuccess(BaseModel<UserModel> o) {
            baseView.onUserRegister(o);
        }

        @Override
        public void onError(String msg) {
            if (baseView != null) {
                baseView.showError(msg);
            }
        }
    }
}
