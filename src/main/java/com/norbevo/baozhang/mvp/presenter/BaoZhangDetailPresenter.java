/*
 * Loads one guarantee's details and sends the five per-instalment actions for BaoZhangDetailView.
 * The detail query uses the shared company and project ids plus guaId, and hands the data to
 * onBaoZhangDetail. payment, freeze, start, succeed and failing differ only in their endpoint.
 * Each builds the same JSON body around a detailsId and passes the request to done, so the view
 * gets a bare onSuccess. This presenter does not reload the details after an action.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.BaoZhangDetailsModel;
import com.norbevo.baozhang.mvp.view.BaoZhangDetailView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 保账详情与分期操作：支付、冻结、协商、同意、不同意
 */
public class BaoZhangDetailPresenter extends BasePresenter<BaoZhangDetailView> {

    public BaoZhangDetailPresenter(BaoZhangDetailView baseView) {
        super(baseView);
    }

    public void getDetails(String guaId) {
        addDisposable(apiServer.getDetails(Constant.companyId, Constant.projectId, guaId), new BaseObserver<BaoZhangDetailsModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<BaoZhangDetailsModel> o) {
                baseView.onBaoZhangDetail(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void payment(String detailsId) {
        done(apiServer.payment(body(detailsId)));
    }

    public void freeze(String detailsId) {
        done(apiServer.freeze(body(detailsId)));
    }

    public void start(String detailsId) {
        done(apiServer.start(body(detailsId)));
    }

    public void succeed(String detailsId) {
        done(apiServer.succeed(body(detailsId)));
    }

    public void failing(String detailsId) {
        done(apiServer.failing(body(detailsId)));
    }

    /**
     * Builds one flat JSON object with projectId, companyId, userId and detailsId. userId comes
     * from Constant.userModel, so that user must be set before any action is sent.
     */
    private RequestBody body(String detailsId) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("userId", Constant.userModel.getUserId());
        map.put("detailsId", detailsId);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * The reply data is typed as Object and never read; only success or failure reaches the view.
     */
    private void done(Observable<BaseModel<Object>> observable) {
        addDisposable(observable, new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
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
