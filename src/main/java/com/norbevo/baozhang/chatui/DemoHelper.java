/*
 * Single entry point for chat-side state. init hooks the chat SDK's contact events into the invite
 * database, getModel and getUserProfileManager lazily create the stored settings and the profile
 * helper, and logout signs out of EMClient before clearing the remembered user name. The singleton
 * keeps one DemoModel and one UserProfileManager for the process.
 */
package com.norbevo.baozhang.chatui;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.chatui.db.InviteMessgeDao;
import com.norbevo.baozhang.chatui.domain.InviteMessage;
import com.norbevo.baozhang.chatui.domain.InviteMessage.InviteMessageStatus;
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

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 应用启动时调用：好友申请及对方的答复存入 InviteMessgeDao，新的申请计入未读数
     */
    public void init(final Context context) {
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                // The count is read and then written back: with 2 unread stored, a new invite
                // saves 3. An accepted request below is saved without changing the count.
                InviteMessgeDao dao = save(username, reason, InviteMessageStatus.BEINVITEED);
                dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                save(username, null, InviteMessageStatus.BEAGREED);
            }

            private InviteMessgeDao save(String username, String reason, InviteMessageStatus status) {
                InviteMessage msg = new InviteMessage();
                msg.setFrom(username);
                msg.setReason(reason);
                msg.setStatus(status);
                msg.setTime(System.currentTimeMillis());
                // A new DAO per event opens the database of whoever is logged in at that moment;
                // because username is the primary key, a later event from the same person replaces
                // the earlier row.
                InviteMessgeDao dao = new InviteMessgeDao(context);
                dao.saveMessage(msg);
                return dao;
            }
        });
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
                // The stored user name is cleared only when logout succeeds; on error it is kept
                // and the error is passed to the caller.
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
            // Copies the nickname from Constant.userModel on the calling thread; with no user or
            // no nickname, currentUserNick keeps its previous value.
            if (Constant.userModel != null && Constant.userModel.getNickname() != null) {
                DemoApplication.currentUserNick = Constant.userModel.getNickname();
            }
        }
    }
}
