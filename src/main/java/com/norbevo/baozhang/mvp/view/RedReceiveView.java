/*
 * Extends BaseView with a callback carrying a RedReceiveModel and a separate no-argument onFinish.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.RedReceiveModel;

public interface RedReceiveView extends BaseView {
    void onRedReceiveModel(RedReceiveModel redReceiveModel);
    void onFinish();
}
