// Stand-in for the red-packet SDK (com.easemob.redpacketsdk): told when a red packet, transfer or
// guarantee has been sent, so the chat can post its message.
package com.easemob.redpacketsdk;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

public interface RPSendPacketCallback {

    void onSendPacketSuccess(RedPacketInfo redPacketInfo);
}
