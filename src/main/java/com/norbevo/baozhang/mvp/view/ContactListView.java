/*
 * Extends BaseView with one callback that receives a list of EaseUser objects from the Hyphenate
 * EaseUI library.
 */
package com.norbevo.baozhang.mvp.view;

import com.hyphenate.easeui.domain.EaseUser;
import com.norbevo.baozhang.base.mvp.BaseView;

import java.util.List;

public interface ContactListView extends BaseView {
    void onFriendRelation(List<EaseUser> users);
}
