/*
 * Backs the instalment confirmation and payment page. getSetting passes the GuaIdInfo settings for
 * the shared company and project to onPayPwd. Guaranteesubmit posts the guarantee id, password,
 * payment type and per-instalment amounts as one JSON object, and hands the GuaIdInfo reply to
 * onSuccess.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.RPHariZhangDetailView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 保账分期金额确认与支付
 */
public class RPHariZhangDetailPresenter extends BasePresenter<RPHariZhangDetailView> {

    public RPHariZhangDetailPresenter(RPHariZhangDetailView baseView) {
        super(baseView);
    }

    /**
     * 是否已设置支付密码
     */
    public void getSetting() {
        addDisposable(apiServer.getSetting(Constant.companyId, Constant.projectId), new BaseObserver<GuaIdInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<GuaIdInfo> o) {
                baseView.onPayPwd(o.getData());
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
     * @param payPassword 支付密码（MD5，指纹支付时为保存的密码）
     * @param type        0 密码支付，1 指纹支付
     * @param periodsInfo 每期 {periodsNum, money}
     */
    public void Guaranteesubmit(String guaId, String payPassword, String type, Map[] periodsInfo) {
        // The map holds Object values because periodsInfo is an array of maps. Gson writes that
        // array as a nested JSON array of objects, while the other entries stay plain strings. No
        // userId is added to this body.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("guaId", guaId);
        // The password is sent as given, with no MD5Utils.encode applied here, so the caller must
        // pass an already hashed value.
        map.put("payPassword", payPassword);
        map.put("type", type);
        map.put("periodsInfo", periodsInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.Guaranteesubmit(body), new BaseObserver<GuaIdInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<GuaIdInfo> o) {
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
