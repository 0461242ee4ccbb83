/*
 * Starts a new guarantee. getInitiate fetches a HariZhangInfo for the shared company and project
 * ids and passes it to onHariZhang. saveGuaranteeInfo copies every form field the caller supplies
 * into one flat JSON object together with those ids. It then passes the saved result to
 * onSaveGuaranteeInfo.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.RPHariZhangView;
import com.norbevo.baozhang.redpacket.bean.HariZhangInfo;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发起保账：取可选的类型、期限、分期，保存保账信息
 */
public class RPHariZhangPresenter extends BasePresenter<RPHariZhangView> {

    public RPHariZhangPresenter(RPHariZhangView baseView) {
        super(baseView);
    }

    public void getInitiate() {
        addDisposable(apiServer.getInitiate(Constant.companyId, Constant.projectId), new BaseObserver<HariZhangInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<HariZhangInfo> o) {
                baseView.onHariZhang(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void saveGuaranteeInfo(String typeId, String typeName, String timeId, String timeLimit, String timeCommission,
                                  String periods, String fromId, String toId, String amounts, String remarks) {
        // All twelve values are strings, including amounts, periods and timeCommission, so their
        // formatting is whatever the caller passed in. A null argument stays in the map, but Gson
        // leaves null values out of the JSON by default.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("typeId", typeId);
        map.put("typeName", typeName);
        map.put("timeId", timeId);
        map.put("timeLimit", timeLimit);
        map.put("timeCommission", timeCommission);
        map.put("periods", periods);
        // Both sides of the guarantee are given explicitly by fromId and toId; the current user id
        // from Constant is not added.
        map.put("fromId", fromId);
        map.put("toId", toId);
        map.put("amounts", amounts);
        map.put("remarks", remarks);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.saveGuaranteeInfo(body), new BaseObserver<saveGuaranteeInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<saveGuaranteeInfo> o) {
                // The saved record goes only to the view. This presenter keeps no copy, so any
                // later step must get its ids from the view.
                baseView.onSaveGuaranteeInfo(o.getData());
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
