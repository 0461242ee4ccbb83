/*
 * Extends BaseView with a callback for an AdscarouseModel and one for a wrapped RecommendedModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.AdscarouseModel;
import com.norbevo.baozhang.model.RecommendedModel;

public interface MallView  extends BaseView {
    void onAdscarouselst(AdscarouseModel model);
    /**
     * A type String accompanies each wrapped RecommendedModel result.
     */
    void onProductSuccess(String type,BaseModel<RecommendedModel> model);
}
