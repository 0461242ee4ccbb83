/*
 * Extends BaseView with one callback that delivers a UsersFromModel to the implementer.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.UsersFromModel;

public interface GroupSimpleDetailView extends BaseView {
    void onUsersFromModel(UsersFromModel usersFromModel);
}
