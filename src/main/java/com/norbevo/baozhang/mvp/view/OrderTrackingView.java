/*
 * Extends BaseView with one callback that receives an OrderTrackingModel through onOrderTrack.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.OrderTrackingModel;

public interface OrderTrackingView extends BaseView {
    void onOrderTrack(OrderTrackingModel orderTrackingModel);
}
