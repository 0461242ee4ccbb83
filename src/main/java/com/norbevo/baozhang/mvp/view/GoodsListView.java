/*
 * Extends BaseView with one callback that receives a RecommendedModel wrapped in BaseModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.RecommendedModel;

public interface GoodsListView extends BaseView {
    void onUnderCategory(BaseModel<RecommendedModel>  model);
}
