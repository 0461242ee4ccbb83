/*
 * Callbacks a presenter drives on its view for loading and errors.
 */
package com.norbevo.baozhang.base.mvp;

public interface BaseView {

    void onErrorCode(BaseModel baseModel);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
