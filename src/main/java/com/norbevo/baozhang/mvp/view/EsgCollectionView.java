/*
 * Extends BaseView with a callback carrying an EsgCollectionModel and a separate no-argument
 * success callback.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.EsgCollectionModel;

public interface EsgCollectionView extends BaseView {
    void onCollection(EsgCollectionModel model);
    void onSuccess();
}
