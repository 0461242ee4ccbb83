/*
 * Pages through the current user's orders filtered by status and runs the per-order actions.
 * Delete, cancel and confirm share the Done observer, whose onSuccess tells the page to reload.
 * Urging shipment only shows the server's message. All calls take the project and company ids, and
 * the user id where one is sent, from Constant, so getOrderList and delete need a signed-in user.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.StateOrdeModel;
import com.norbevo.baozhang.mvp.view.StateView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 按订单状态分页查询订单，以及列表上的取消、催发货、确认收货、删除
 */
public class StatePresenter extends BasePresenter<StateView> {

    public StatePresenter(StateView baseView) {
        super(baseView);
    }

    /**
     * @param orderStatus -1 全部，0 待付款，1 待发货，2 待收货，4 已完成，5 已取消
     */
    public void getOrderList(String orderStatus, String page) {
        // orderStatus and page go out as strings exactly as given, e.g. orderStatus "-1" and page
        // "2"; nothing here checks that they are numbers.
        addDisposable(apiServer.getOrderList(Constant.companyId, Constant.projectId, Constant.userModel.getUserId(), orderStatus, page, "10"), new BaseObserver<StateOrdeModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<StateOrdeModel> o) {
                baseView.onOrder(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void delete(String userOrderId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        // The caller's userOrderId is sent under the key productOrderId, together with the user id
        // from Constant.
        map.put("productOrderId", userOrderId);
        map.put("userId", Constant.userModel.getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.delete(body), new Done());
    }

    public void getCancel(String productOrderId) {
        addDisposable(apiServer.getCancel(Constant.companyId, Constant.projectId, productOrderId, "1"), new Done());
    }

    public void getUrgeShipment(String productOrderId) {
        addDisposable(apiServer.getUrgeShipment(Constant.companyId, Constant.projectId, productOrderId), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // On success the server's errmsg is shown through showError as the prompt, and the
                // list is not reloaded.
                baseView.showError(o.getErrmsg());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getConfirm(String productOrderId) {
        addDisposable(apiServer.getConfirm(Constant.companyId, Constant.projectId, productOrderId), new Done());
    }

    /**
     * 操作成功后页面从第一页重新加载
     */
    private class Done extends BaseObserver<String> {
        /**
         * Binds each Done to the presenter's baseView; a new Done is made for each request.
         */
        Done() {
            super(baseView);
        }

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
    }
}
