/*
 * Fetches the logistics trail for one order. It passes the OrderTrackingModel to the view's
 * onOrderTrack, or the error message to showError.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.OrderTrackingModel;
import com.norbevo.baozhang.mvp.view.OrderTrackingView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderTrackingPresenter extends BasePresenter<OrderTrackingView> {
    public OrderTrackingPresenter(OrderTrackingView baseView) {
        super(baseView);
    }

    public void getLogistics(String productOrderId) {

        // The order detail calls send ids as separate arguments, but this request posts them as a
        // JSON object of projectId, companyId and productOrderId. No user id is included.
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("productOrderId", productOrderId);


        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        addDisposable(apiServer.getLogistics(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast expects the response data to be an OrderTrackingModel. Any other type
                // throws ClassCastException here, before the view is called.
                baseView.onOrderTrack((OrderTrackingModel) o.getData());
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
