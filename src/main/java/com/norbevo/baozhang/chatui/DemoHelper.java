package com.norbevo.baozhang.chatui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.utils.Constant;

/**
 * 聊天模块助手：当前用户、设置与退出登录
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;
    private UserProfileManager userProfileManager;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public DemoModel getModel() {
        if (demoModel == null) {
            demoModel = new DemoModel(App.getContext());
        }
        return demoModel;
    }

    public void setCurrentUserName(String username) {
        getModel().setCurrentUserName(username);
    }

    public UserProfileManager getUserProfileManager() {
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 退出环信登录
     *
     * @param unbindDeviceToken 是否解绑推送
     * @param callback          可以为 null
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                setCurrentUserName(null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 当前用户资料
     */
    public static class UserProfileManager {
        public void asyncGetCurrentUserInfo() {
            if (Constant.userModel != null && Constant.userModel.getNickname() != null) {
                DemoApplication.currentUserNick = Constant.userModel.getNickname();
            }
        }
    }
}
