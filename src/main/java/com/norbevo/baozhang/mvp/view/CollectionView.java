/*
 * Extends BaseView; the implementer supplies a page value as a String and receives a
 * CollectionModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.CollectionModel;

public interface CollectionView extends BaseView {
    String getPage();
    void onCollection(CollectionModel model);
}
