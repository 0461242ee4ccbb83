// Stand-in for the red-packet SDK (com.easemob.redpacketsdk): marks that the app can list group
// members; the send screens offer the member picker only when one is set on RedPacket.
package com.easemob.redpacketsdk;

public interface RPGroupMemberListener {
}
