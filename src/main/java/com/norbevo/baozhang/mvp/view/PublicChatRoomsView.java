/*
 * Extends BaseView with a success callback and one that receives a RegCaptchaModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.RegCaptchaModel;

public interface PublicChatRoomsView  extends BaseView {
    void onSuccess();
    void onNearbyUserList(RegCaptchaModel regCaptchaModel);
}
