// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMGroupManager): groups live in memory.
// The platform's back end (stubs/server, in the same process) puts the groups in with seedGroup; calls on an unknown group throw
// IllegalArgumentException, as the real service fails for an unknown group id.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /** Puts a group with its name, owner's user id, members and admins into the in-memory store (replacing any). */
    public static EMGroup seedGroup(String groupId, String groupName, String owner, List<String> members, List<String> admins) {
        EMGroup group = new EMGroup(groupId, groupName, owner, members, admins);
        EMGroupManager manager = EMClient.getInstance().groupManager();
        synchronized (manager.groups) {
            manager.groups.put(groupId, group);
        }
        return group;
    }

    void reset() {
        synchronized (groups) {
            groups.clear();
        }
    }

    /** Nothing to do: groups are only ever held in memory. */
    public void loadAllGroups() {
    }

    /** The groups that the current user owns, administers or is a member of. */
    public List<EMGroup> getAllGroups() {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMGroup> list = new ArrayList<>();
        synchronized (groups) {
            for (EMGroup group : groups.values()) {
                if (group.hasMember(me)) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    /** The group, or null for an unknown id. */
    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) {
        return find(groupId);
    }

    public void blockGroupMessage(String groupId) {
        find(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) {
        find(groupId).setMsgBlocked(false);
    }

    public void muteGroupMembers(String groupId, List<String> members, long duration) {
        find(groupId).mute(members, duration);
    }

    public void unMuteGroupMembers(String groupId, List<String> members) {
        find(groupId).unmute(members);
    }

    private EMGroup find(String groupId) {
        EMGroup group;
        synchronized (groups) {
            group = groups.get(groupId);
        }
        if (group == null) {
            throw new IllegalArgumentException("group not found: " + groupId);
        }
        return group;
    }
}
