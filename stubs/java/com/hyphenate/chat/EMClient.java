// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMClient): an in-memory client. Login
// records the current user, logout clears it; contacts, groups and conversations live in memory.
// After a login the friend requests and answers waiting for that user reach the contact listener.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();

    /** "" while nobody is logged in. */
    private volatile String currentUser = "";

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The logged-in user id, or "" when nobody is logged in. */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Records the user as the current one and reports onSuccess on the calling thread. An empty
     * user name reports error 101, an empty password error 102.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(101, "invalid user name");
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(102, "invalid password");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
        contactManager.reportPending();
    }

    /** Clears the current user; the callback (may be null) gets onSuccess. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = "";
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * For the platform's back end in the same process (stubs/server): a fresh service, with no
     * contacts, requests, messages or groups; listeners and the login stay.
     */
    public static void resetService() {
        INSTANCE.contactManager.reset();
        INSTANCE.chatManager.reset();
        INSTANCE.groupManager.reset();
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
