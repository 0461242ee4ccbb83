/*
 * Extends BaseView with a plain success callback and one that delivers a BaoZhangDetailsModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.BaoZhangDetailsModel;

public interface BaoZhangDetailView extends BaseView {
    void onSuccess();
    void onBaoZhangDetail( BaoZhangDetailsModel model);
}
