/*
 * Extends BaseView with one onSuccess callback carrying an EstimateModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.EstimateModel;

public interface WebViewView extends BaseView {
    void onSuccess(EstimateModel estimateModel);
}
