// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.RedPacket): the SDK entry point. The
// token is granted at once in memory; the send callback and the group-member listener are set by
// the app. The change (balance), bound bank cards and pay password live in memory.
package com.easemob.redpacketsdk;

import android.text.TextUtils;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RedPacket {

    private static final RedPacket INSTANCE = new RedPacket();

    private RPSendPacketCallback sendPacketCallback;
    private RPGroupMemberListener groupMemberListener;
    private RPTokenCallback tokenCallback;
    /** The user the token was last granted to. */
    private String tokenUserId = "";
    /** The change, seeded for the demo account. */
    private double balance = 1000;
    private final ArrayList<BankInfo> bankCards = new ArrayList<>();
    private String payPassword;

    /** Default: the current user is the one the token was last granted to. */
    private final RPInitRedPacketCallback initRedPacketCallback = new RPInitRedPacketCallback() {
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

    public double getBalance() {
        return balance;
    }

    /**
     * Pays info.redPacketAmount out of the change, gives the packet an id and a time and tells the
     * send callback. Returns false, sending nothing, when the change is short.
     */
    public boolean sendPacket(RedPacketInfo info) {
        double amount = Double.parseDouble(info.redPacketAmount);
        if (amount > balance) {
            return false;
        }
        balance = Math.round((balance - amount) * 100) / 100.0;
        info.redPacketId = "RP" + System.currentTimeMillis();
        info.transferTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        if (sendPacketCallback != null) {
            sendPacketCallback.onSendPacketSuccess(info);
        }
        return true;
    }

    /** Moves the whole change out to a bank card and returns the amount moved. */
    public double withdrawAll() {
        double amount = balance;
        balance = 0;
        return amount;
    }

    /** The cards bound so far (PhoneCaptchaPresenter adds one when its code is verified). */
    public ArrayList<BankInfo> getBankCards() {
        return bankCards;
    }

    /** Keeps the pay password set with the token that binding a card gave; no token, no change. */
    public void setPayPassword(String token, String password) {
        if (!TextUtils.isEmpty(token)) {
            payPassword = password;
        }
    }
}
