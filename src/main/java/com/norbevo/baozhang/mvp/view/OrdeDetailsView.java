/*
 * Extends BaseView with a plain success callback and one delivering an OrdeDetailsModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.OrdeDetailsModel;

public interface OrdeDetailsView extends BaseView {
    void onSuccess();
    void onDetail(OrdeDetailsModel model);
}
