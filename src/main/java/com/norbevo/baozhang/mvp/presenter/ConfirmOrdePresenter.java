/*
 * Backs the order confirmation screen by sending each request through apiServer, registering it
 * with addDisposable, and routing the reply to a ConfirmOrdeView callback or, on failure, to
 * showError. Every request carries the company and project ids from Constant, and most also need
 * the logged-in user from Constant.userModel, so that user must be set before these methods are
 * called. submitOrde and zhPay first build a map, serialize it with Gson and send it as a JSON
 * OkHttp RequestBody. The other methods pass their values as separate call arguments.
 */
package com.norbevo.baozhang.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ConfirmModel;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.model.ZhConfirmModel;
import com.norbevo.baozhang.mvp.view.ConfirmOrdeView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmOrdePresenter extends BasePresenter<ConfirmOrdeView> {

    public ConfirmOrdePresenter(ConfirmOrdeView baseView) {
        super(baseView);
    }
    /**
     * 查询订单详情
     * @param id
     */
    public void getDetail(String id){
        // Sends the order id together with the company and project ids, and hands only the data
        // part of the reply, the order details model, to onDetail.
        addDisposable(apiServer.getDetail(Constant.companyId, Constant.projectId,id), new BaseObserver<OrdeDetailsModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<OrdeDetailsModel> o) {
                baseView.onDetail(o.getData());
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
     * 查询默认地址
     */
    public void getDefaultAddress(){
        // Reads the user id from Constant.userModel, so a missing logged-in user makes this throw
        // before any request is sent.
        addDisposable(apiServer.getDefaultAddress(Constant.companyId, Constant.projectId,Constant.userModel.getUserId()), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {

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
     * 提交订单
     * @param orderPrice
     * @param orderProductList
     * @param orderPostageType
     * @param addressId
     * @param payType
     */
    public void submitOrde(String orderPrice, Map[] orderProductList, String orderPostageType, String addressId, String payType,String shoppingCartIds){
        // Gson serializes the Map array of product lines as a JSON array of objects under
        // orderProductList, next to the plain string fields.
        Gson gson=new Gson();
        Map<String,Object> map=new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("orderPrice", orderPrice);
        map.put("orderProductList", orderProductList);
        map.put("userId", Constant.userModel.getUserId());
        map.put("orderPostageType", orderPostageType);
        map.put("userName", Constant.userModel.getUsername());
        map.put("headImg", Constant.userModel.getAvatar());
        map.put("phone", Constant.userModel.getTelephone());
        map.put("addressId", addressId);
        // The token is the current time in milliseconds, written as a decimal string, so
        // consecutive calls normally send different values.
        map.put("token", System.currentTimeMillis()+"");
        map.put("payType", payType);
        // TextUtils.isEmpty treats null and "" the same, so in both cases the shoppingCartIds key
        // is left out of the JSON entirely rather than sent empty.
        if (!TextUtils.isEmpty(shoppingCartIds)){
            map.put("shoppingCartIds", shoppingCartIds);
        }
        String json=gson.toJson(map);
        // The media type marks the body as UTF-8 JSON, and the server reads the whole order from
        // this body rather than from query values.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.submitOrde(body), new BaseObserver<ConfirmModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<ConfirmModel> o) {
                // The view receives the ConfirmModel from the data field and uses it to continue
                // after the order is created.
                baseView.onSubmitOrde(o.getData());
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
     * 订单支付
     * @param orderId
     */
    public void entrance(String orderId){
        // Identifies the payment by order id and the current user's id, on top of the company and
        // project ids.
        addDisposable(apiServer.entrance(Constant.companyId, Constant.projectId,orderId,Constant.userModel.getUserId()), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {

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
     * 获取支付订单
     * @param pay_amt
     * @param goods_name
     * @param goods_num
     */
    public void zhPay(String pay_amt, String goods_name, String goods_num){
        // Only these four string fields go into the payment body; no company or project ids are
        // added here.
        Gson gson=new Gson();
        Map<String,String> map=new HashMap<>();
        map.put("userId", Constant.userModel.getUserId());
        map.put("pay_amt", pay_amt);
        map.put("goods_name", goods_name);
        map.put("goods_num", goods_num);
        String json=gson.toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.zhPay(body), new BaseObserver<ZhConfirmModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<ZhConfirmModel> o) {
                if (baseView != null) {
                    // The view receives the reply's res field instead of its data field, unlike
                    // every other success callback in this class.
                    baseView.onSubmitZHPayOrder(o.getRes());
                }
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
