/*
 * Extends BaseView with a single no-argument success callback.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;

public interface NewFriendsView extends BaseView {
    void onSuccess();
}
