/*
 * Extends BaseView with one callback that receives a VersionUpdateModel through checkVersion.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.VersionUpdateModel;

public interface MainView extends BaseView {

    void checkVersion(VersionUpdateModel model);

}
