/*
 * Extends BaseView with one callback receiving a BaseModel that wraps a list of ClassificatioModel
 * items.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ClassificatioModel;

import java.util.List;

public interface ClassificationView extends BaseView {
    void onCategory(BaseModel<List<ClassificatioModel>> model);
}
