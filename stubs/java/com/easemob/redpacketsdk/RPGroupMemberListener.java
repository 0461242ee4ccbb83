// Stand-in for the red-packet SDK (com.easemob.redpacketsdk): the app lists a group's members
// through it; the send screens offer the member picker only when one is set on RedPacket.
package com.easemob.redpacketsdk;

import com.easemob.redpacketsdk.bean.RPUserBean;
import com.norbevo.baozhang.chatui.interfaces.RPValueCallback;

import java.util.List;

public interface RPGroupMemberListener {

    void getGroupMember(String groupId, RPValueCallback<List<RPUserBean>> callback);
}
