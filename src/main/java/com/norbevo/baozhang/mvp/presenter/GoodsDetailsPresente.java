/*
 * Supports the product detail screen by loading the product, adding it to the cart, marking or
 * unmarking it as a collection, and pricing a chosen quantity. Every request goes through
 * addDisposable, and errors go to showError. collectionSave and cancel send bodies of the same
 * shape to different endpoints, and on success each sets the view's collection flag, to "1" and
 * "0" respectively, before showing its message.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.mvp.view.GoodsDetailsView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsDetailsPresente extends BasePresenter<GoodsDetailsView> {

    public GoodsDetailsPresente(GoodsDetailsView baseView) {
        super(baseView);
    }

    /**
     * 商品详情
     * @param id
     */
    public void getProductDetail(String id){
        // Because the observer is raw, the whole BaseModel, not just its data, is passed to
        // onProductDetail, and the view unpacks it.
        addDisposable(apiServer.getProductDetail(id,Constant.companyId,Constant.projectId,Constant.userModel.getUserId()), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onProductDetail(o);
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
     * 加入购物车
     * @param productId
     * @param productTpExtendId
     * @param num
     */
    public void addToShoppingCart(String productId,String productTpExtendId,String num){
        // The cart body holds only strings, and userId comes from Constant.userModel, so a
        // logged-in user is required.
        Gson gson=new Gson();
        Map<String,String> map=new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("productId", productId);
        map.put("userId", Constant.userModel.getUserId());
        map.put("productTpExtendId", productTpExtendId);
        map.put("userId", Constant.userModel.getUserId());
        map.put("num", num);
        String json=gson.toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.addToShoppingCart(body), new BaseObserver<String>(baseView) {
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
     * The collection body holds only the project, company and object ids; it names no user.
     */
    public void collectionSave(String objectId){
        Gson gson=new Gson();
        Map<String,String> map=new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("objectId", objectId);
        String json=gson.toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.collectionSave(body), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // The flag is updated before the message is shown, so the view's collection state
                // already matches the server when the text appears.
                baseView.setIsCollection("1");
                baseView.showError("收藏成功");
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
    public void cancel(String objectId){
        Gson gson=new Gson();
        Map<String,String> map=new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("objectId", objectId);
        String json=gson.toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.cancel(body), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // Resetting the flag to "0" is the reverse of collectionSave, which keeps the
                // view's toggle in step with the last call that succeeded.
                baseView.setIsCollection("0");
                baseView.showError("取消成功");
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getProductCost(String pid,String ptid,String num){
        // The product id, spec id and quantity are sent as separate values, and the computed
        // ConfirmOrdeModel goes to onProductCost.
        addDisposable(apiServer.getProductCost(Constant.companyId,Constant.projectId,pid,ptid,num), new BaseObserver<ConfirmOrdeModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<ConfirmOrdeModel> o) {
                baseView.onProductCost(o.getData());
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
