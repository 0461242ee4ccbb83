/*
 * Extends BaseView with one callback that delivers a DetailRecordModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.DetailRecordModel;

public interface DetailRecordView extends BaseView {
    void onDetailRecordSuccess(DetailRecordModel model);
}
