/*
 * Loads the cart for the current user, deletes several entries at once, and prices a chosen set
 * for checkout. Deletion has no callback of its own: on success it reloads the list, so the view
 * learns of it only through a fresh onCart. Pricing passes the same id string back with the price,
 * so the page can go on to the order with exactly the items that were priced.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.ShoppingCartModel;
import com.norbevo.baozhang.mvp.view.ShoppingCartView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车：列表、批量删除、结算价格
 */
public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {

    public ShoppingCartPresenter(ShoppingCartView baseView) {
        super(baseView);
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingCartList() {
        // Ids come from Constant, so Constant.userModel must be set. The list is handed over
        // exactly as returned, including when it is empty.
        addDisposable(apiServer.getShoppingCartList(Constant.companyId, Constant.projectId, Constant.userModel.getUserId()), new BaseObserver<List<ShoppingCartModel>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<ShoppingCartModel>> o) {
                baseView.onCart(o.getData());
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
     * 批量删除购物车，成功后重新加载列表
     * @param shoppingCartIds 以逗号分隔的购物车id
     */
    public void deleteShoppingCartList(String shoppingCartIds) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        // The ids go as one comma-separated string, e.g. "12,15,20", not as a JSON array.
        map.put("shoppingCartIds", shoppingCartIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.deleteShoppingCartList(body), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                getShoppingCartList();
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
     * 结算：按所选购物车id获取价格，连同这些id交给页面
     */
    public void getProductCost(final String shoppingCartIds) {
        // shoppingCartIds is final so that the anonymous observer can capture it and return it in
        // onProductCost.
        addDisposable(apiServer.getProductCost(Constant.companyId, Constant.projectId, shoppingCartIds), new BaseObserver<ConfirmOrdeModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<ConfirmOrdeModel> o) {
                baseView.onProductCost(o.getData(), shoppingCartIds);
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
