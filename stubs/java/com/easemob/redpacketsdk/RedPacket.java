// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.RedPacket): the SDK entry point. The
// token is granted at once in memory; the send callback and the group-member listener are set by
// the app.
package com.easemob.redpacketsdk;

import android.text.TextUtils;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

public class RedPacket {

    private static final RedPacket INSTANCE = new RedPacket();

    private RPSendPacketCallback sendPacketCallback;
    private RPGroupMemberListener groupMemberListener;
    private RPTokenCallback tokenCallback;
    /** The user the token was last granted to. */
    private String tokenUserId = "";

    /** Default: the current user is the one the token was last granted to. */
    private RPInitRedPacketCallback initRedPacketCallback = new RPInitRedPacketCallback() {
        @Override
        public RedPacketInfo initCurrentUserSync() {
            RedPacketInfo info = new RedPacketInfo();
            info.fromUserId = tokenUserId;
            return info;
        }
    };

    private RedPacket() {
    }

    public static RedPacket getInstance() {
        return INSTANCE;
    }

    /**
     * Grants a token to the user: onTokenSuccess, then onSettingSuccess, on the calling thread. An
     * empty user id reports onError.
     */
    public void initRPToken(String userId, RPTokenCallback callback) {
        tokenCallback = callback;
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError("-1", "用户ID为空");
            }
            return;
        }
        tokenUserId = userId;
        if (tokenCallback != null) {
            tokenCallback.onTokenSuccess();
        }
        if (tokenCallback != null) {
            tokenCallback.onSettingSuccess();
        }
    }

    /** Forgets the callback given to initRPToken. */
    public void detachTokenPresenter() {
        tokenCallback = null;
    }

    public RPInitRedPacketCallback getRPInitRedPacketCallback() {
        return initRedPacketCallback;
    }

    public void setRPInitRedPacketCallback(RPInitRedPacketCallback callback) {
        initRedPacketCallback = callback;
    }

    /** Null until the app sets one. */
    public RPGroupMemberListener getRPGroupMemberListener() {
        return groupMemberListener;
    }

    public void setRPGroupMemberListener(RPGroupMemberListener listener) {
        groupMemberListener = listener;
    }

    /** Null until the app sets one. */
    public RPSendPacketCallback getRPSendPacketCallback() {
        return sendPacketCallback;
    }

    public void setRPSendPacketCallback(RPSendPacketCallback callback) {
        sendPacketCallback = callback;
    }
}
