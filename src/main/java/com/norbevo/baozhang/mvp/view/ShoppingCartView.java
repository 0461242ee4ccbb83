package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.ShoppingCartModel;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    void onCart(List<ShoppingCartModel> model);
    /**
     * Takes the shopping cart ids with the cost model, unlike GoodsDetailsView's single-argument
     * onProductCost.
     */
    void onProductCost( ConfirmOrdeModel model ,  String  shoppingCartIds );
}
