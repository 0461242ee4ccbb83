/*
 * Extends BaseView; an implementer receives a PayPasswordModel and must also expose its
 * SwitchButton widget.
 */
package com.norbevo.baozhang.mvp.view;

import com.suke.widget.SwitchButton;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.PayPasswordModel;

public interface PayPwdView  extends BaseView {
    void onPaySuccess(PayPasswordModel passwordModel);
    SwitchButton  getSwitchButton();
}
