/*
 * Static helpers show how to start each red-packet screen. Most activities take a RedPacketInfo
 * under the extra red_packet_info, while others read their own keyed extras. The group form and
 * the pay-tips dialog are fragments added to the caller's FragmentActivity. The helpers keep no
 * state of their own; only groupPacket changes a shared setting, the member listener of the
 * RedPacket singleton.
 */
package com.norbevo.baozhang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.activity.RPTransferActivity;
import com.easemob.redpacketui.ui.activity.RPTransferDetailActivity;
import com.easemob.redpacketui.ui.dialog.GroupPacketFragment;
import com.easemob.redpacketui.ui.dialog.PayTipsDialog;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * How a caller starts each screen of the red-packet UI library (com.easemob.redpacketui), with the
 * extras that the screen reads. The library pays through the red-packet SDK stand-in
 * (RedPacket), which tells the send callback set on it.
 */
public final class RedPacketLibraryExample {

    /** Transfer form: pays info.toUserId from info.fromUserId. */
    public static void transfer(Activity caller, RedPacketInfo info) {
        caller.startActivity(new Intent(caller, RPTransferActivity.class).putExtra("red_packet_info", info));
    }

    /** Transfer details: messageDirect "SEND" or "RECEIVE", the amount and transferTime. */
    public static void transferDetail(Activity caller, RedPacketInfo info) {
        caller.startActivity(new Intent(caller, RPTransferDetailActivity.class).putExtra("red_packet_info", info));
    }

    /** 零钱 of info.fromUserId. */
    public static void change(Activity caller, RedPacketInfo info) {
        caller.startActivity(new Intent(caller, RPChangeActivity.class).putExtra("red_packet_info", info));
    }

    /** 零钱 opened to verify identity before a send. */
    public static void verifyIdentityForSend(Activity caller) {
        // Only extra_from_type is passed here, with no RedPacketInfo.
        caller.startActivity(new Intent(caller, RPChangeActivity.class).putExtra("extra_from_type", "from_send_packet"));
    }

    /** Binding a bank card: bindFrom 4 forgot pwd, 3/8/9 set pwd, 6 verify id, else add a card. */
    public static void bindBankCard(Activity caller, int bindFrom, String chargeAmount, ArrayList<BankInfo> boundCards) {
        // boundCards goes in as a parcelable list, which the putParcelableArrayListExtra signature
        // requires BankInfo to be.
        caller.startActivity(new Intent(caller, RPBankCardActivity.class).putExtra("bind_from_tag", bindFrom)
                .putExtra("extra_charge_amount", chargeAmount).putParcelableArrayListExtra("extra_bank_list_info", boundCards));
    }

    /** Group red packet form in the caller's own screen; members are listed for exclusive packets. */
    public static void groupPacket(FragmentActivity host, RedPacketInfo info, List<RPUserBean> members) {
        // The listener stays on the singleton after this call and answers every member request,
        // for any groupId, with the same list.
        RedPacket.getInstance().setRPGroupMemberListener((groupId, callback) -> callback.onSuccess(members));
        // commitNow adds the fragment over android.R.id.content at once, so it exists when the
        // method returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GroupPacketFragment.newInstance(info)).commitNow();
    }

    /** Pay tips for a refused payment: 6 forgot pwd, 8 verify identity, 12 verify id by card, 4 and 7 errors. */
    public static void payTips(FragmentActivity host, int status, String message) {
        // Both overloads show the dialog under the tag tipsDialog.
        PayTipsDialog.newInstance(status, message).show(host.getSupportFragmentManager(), "tipsDialog");
    }

    /** Pay tips for a payment over a limit: 0 over the card's limit (then add a card), 2 and 3 single limits. */
    public static void payTips(FragmentActivity host, int status, PayInfo limits) {
        PayTipsDialog.newInstance(status, limits).show(host.getSupportFragmentManager(), "tipsDialog");
    }
}
