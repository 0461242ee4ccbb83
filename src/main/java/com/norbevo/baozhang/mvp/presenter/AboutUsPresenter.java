/*
 * Loads contact data and agreement pages for an AboutUsView. getInfo passes the company and
 * project ids as call arguments, while getProtocol wraps them with the type in a JSON body; both
 * register their call through addDisposable and report back through the view.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.aboutModel;
import com.norbevo.baozhang.mvp.view.AboutUsView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    public AboutUsPresenter(AboutUsView baseView) {
        super(baseView);
    }

    public void getInfo() {
        addDisposable(apiServer.getInfo(Constant.companyId, Constant.projectId), new BaseObserver<aboutModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<aboutModel> o) {
                // Only the data part of the response reaches the view, whereas getProtocol hands
                // over the whole BaseModel.
                baseView.onInfo(o.getData());
            }

            @Override
            public void onError(String msg) {
                // The view may be gone by the time an error arrives, so when it is null the error
                // is dropped rather than shown.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 获取协议
     * @param type 5 用户协议
     */
    public void getProtocol(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("type", type);
        // The map becomes a JSON object such as {"projectId":…,"companyId":…,"type":"5"} sent as
        // UTF-8; HashMap does not fix the key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.getProtocol(body), new BaseObserver<ProtocolModel>(baseView) {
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
}
