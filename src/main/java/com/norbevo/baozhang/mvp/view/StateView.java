/*
 * Extends BaseView with a StateOrdeModel callback and a no-argument success callback.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.StateOrdeModel;

public interface StateView  extends BaseView {
    void onOrder(StateOrdeModel model);
    void onSuccess();

}
