/*
 * Lists nearby users and turns off location sharing. getNearbyUserList sends the company, project
 * and user ids, the page with a fixed "10", and the caller's longitude and latitude strings. It
 * passes the reply data to onNearbyUserList. updateShareStatus sends the user id with the fixed
 * status "0" and reports a bare onSuccess.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.mvp.view.PublicChatRoomsView;
import com.norbevo.baozhang.utils.Constant;

/**
 * 附近的人
 */
public class PublicChatRoomsPresenter extends BasePresenter<PublicChatRoomsView> {

    public PublicChatRoomsPresenter(PublicChatRoomsView baseView) {
        super(baseView);
    }

    public void getNearbyUserList(String page, String userLongitude, String userLatitude) {
        // The coordinates are forwarded as the strings the view gives; no range check or
        // formatting happens here.
        addDisposable(apiServer.getNearbyUserList(Constant.companyId, Constant.projectId, page, "10", Constant.userModel.getUserId(), userLongitude, userLatitude), new BaseObserver<RegCaptchaModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<RegCaptchaModel> o) {
                baseView.onNearbyUserList(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 不共享位置：关闭附近的人
     */
    public void updateShareStatus() {
        // The status is hard-coded to "0", so this method only switches sharing off; nothing here
        // switches it back on.
        addDisposable(apiServer.updateShareStatus(Constant.userModel.getUserId(), "0"), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.onSuccess();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
