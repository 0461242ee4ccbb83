/*
 * Extends BaseView with a message-carrying callback and a no-argument success callback.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;

public interface PayPwdSetupView  extends BaseView {
    void onUpdatePasswordSuccess(String  message );
    void onSuccess();
}
