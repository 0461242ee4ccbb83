/*
 * Extends BaseView with two callbacks: onInfo gets a bare aboutModel, onProtocol a
 * BaseModel-wrapped ProtocolModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.aboutModel;

public interface AboutUsView extends BaseView {
    void onInfo(aboutModel info);
    void onProtocol(BaseModel<ProtocolModel> protocol);
}
