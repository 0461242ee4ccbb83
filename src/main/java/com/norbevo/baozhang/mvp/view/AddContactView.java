/*
 * Extends BaseView with one callback that delivers an AddContactModel to the implementer.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.AddContactModel;

public interface AddContactView  extends BaseView {
    void onContactsFrom(AddContactModel model);
}
