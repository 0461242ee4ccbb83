/*
 * Extends BaseView with callbacks for a wrapped GoodsDetailsModel, a bare ConfirmOrdeModel cost
 * result and a collection flag.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.GoodsDetailsModel;

public interface GoodsDetailsView extends BaseView {
    /**
     * The flag arrives as a String, not a boolean.
     */
    void setIsCollection(String iscollection);
    void onProductDetail(BaseModel<GoodsDetailsModel> model);
    void onProductCost(ConfirmOrdeModel model);
}
