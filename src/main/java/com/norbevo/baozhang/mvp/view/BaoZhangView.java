/*
 * Extends BaseView with one callback, onBaoZhangList, that receives a BaoZhangModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.BaoZhangModel;

public interface BaoZhangView extends BaseView {
    void onBaoZhangList( BaoZhangModel model);
}
