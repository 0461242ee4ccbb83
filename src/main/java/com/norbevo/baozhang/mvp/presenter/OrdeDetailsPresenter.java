/*
 * Drives one order's detail screen. getDetail loads an OrdeDetailsModel, while delete, getCancel,
 * getUrgeShipment and getConfirm act on that order. delete, getCancel and getConfirm all report
 * success through the same onSuccess callback, so the view must remember which action it started.
 * getUrgeShipment reports through showError instead. Every failure goes to showError.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.mvp.view.OrdeDetailsView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrdeDetailsPresenter extends BasePresenter<OrdeDetailsView> {
    public OrdeDetailsPresenter(OrdeDetailsView baseView) {
        super(baseView);
    }

    public void getDetail(String userOrderId) {
        addDisposable(apiServer.getDetail(Constant.companyId, Constant.projectId, userOrderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onDetail((OrdeDetailsModel) o.getData());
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
     * delete is the only action here that posts a JSON body. The parameter named userOrderId is
     * sent under the key productOrderId, along with the current user's id, so Constant.userModel
     * must be set.
     */
    public void delete(String userOrderId) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("productOrderId", userOrderId);
        map.put("userId", Constant.userModel.getUserId());
        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        addDisposable(apiServer.delete(body), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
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

    public void getCancel(String productOrderId) {
        addDisposable(apiServer.getCancel(Constant.companyId, Constant.projectId, productOrderId, "1"), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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

    public void getUrgeShipment(String productOrderId) {
        addDisposable(apiServer.getUrgeShipment(Constant.companyId, Constant.projectId, productOrderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {

                // Urging shipment has no success callback of its own. The response's errmsg is
                // shown as the outcome even when the request succeeds.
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
        addDisposable(apiServer.getConfirm(Constant.companyId, Constant.projectId, productOrderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {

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
