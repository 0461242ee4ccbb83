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
        Map<String, String> m = new HashMap<>();
        m.put("projectId", Constant.projectId);
        m.put("companyId", Constant.companyId);
        m.put("typeId", typeId);
        m.put("typeName", typeName);
        m.put("timeId", timeId);
        m.put("timeLimit", timeLimit);
        m.put("timeCommission", timeCommission);
        m.put("periods", periods);
        m.put("fromId", fromId);
        m.put("toId", toId);
        m.put("amounts", amounts);
        m.put("remarks", remarks);
        RequestBody r = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(m));
        addDisposable(apiServer.saveGuaranteeInfo(r), new BaseObserver<saveGuaranteeInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<saveGuaranteeInfo> o) {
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
