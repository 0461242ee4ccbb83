// Stand-in for the red-packet SDK (com.easemob.redpacketsdk): supplies the current user's data.
package com.easemob.redpacketsdk;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

public interface RPInitRedPacketCallback {

    RedPacketInfo initCurrentUserSync();
}
