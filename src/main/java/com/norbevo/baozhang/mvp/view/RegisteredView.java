/*
 * Extends BaseView with three callbacks, each receiving a BaseModel wrapper around
 * RegCaptchaModel, UserModel or ProtocolModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.model.UserModel;

public interface RegisteredView extends BaseView {
    void onRegCaptchaSuccess(BaseModel<RegCaptchaModel> regCaptchaModel);
    void onUserRegister( BaseModel<UserModel> userModel);

    /**
     * Same payload type as AboutUsView.onProtocol.
     */
    void onProtocol( BaseModel<ProtocolModel> protocolModel);
}
