/*
 * Extends BaseView with one login callback that receives a type String.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(String  type);
}
