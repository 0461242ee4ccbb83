// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMGroup): an in-memory group with an id,
// a name, an owner, members, admins, the users who block its messages and muted members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroup {

    private final String groupId;
    private final String owner;
    private final String groupName;
    private final List<String> members = new ArrayList<>();
    private final List<String> admins = new ArrayList<>();
    /** member -> time (ms) until which the member is muted. */
    private final Map<String, Long> muted = new HashMap<>();
    private final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, String owner, List<String> members, List<String> admins) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        if (members != null) {
            this.members.addAll(members);
        }
        if (admins != null) {
            this.admins.addAll(admins);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The owner's user id (null when the group was seeded without one). */
    public String getOwner() {
        return owner;
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user) || admins.contains(user) || user.equals(owner);
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    /** True while the current user blocks this group's messages. */
    public synchronized boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }

    /** The members whose mute has not run out yet. */
    public synchronized List<String> getMuteList() {
        long now = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : muted.entrySet()) {
            if (e.getValue() > now) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    synchronized void setMsgBlocked(boolean blocked) {
        if (blocked) {
            blockedBy.add(EMClient.getInstance().getCurrentUser());
        } else {
            blockedBy.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    synchronized void mute(List<String> users, long duration) {
        long until = System.currentTimeMillis() + duration;
        if (until < 0) {
            until = Long.MAX_VALUE;
        }
        for (String user : users) {
            muted.put(user, until);
        }
    }

    synchronized void unmute(List<String> users) {
        for (String user : users) {
            muted.remove(user);
        }
    }
}
