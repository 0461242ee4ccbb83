// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMChatManager): messages are kept in one
// in-memory store for the whole process, keyed by both parties of a single chat (or by the group
// id), so a message one user sends is in the other user's conversation when that user logs in.
// Each account reads its own copy of a message, as each device gets one: what one account sets on
// it shows for that account only.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** conversation key -> its messages in sending order. */
    private final Map<String, List<EMMessage>> store = new LinkedHashMap<>();
    /** user + " " + conversation key -> how many of its messages that user has cleared. */
    private final Map<String, Integer> cleared = new HashMap<>();
    /** user + " " + message id -> that user's copy; the sender's copy is the message sent. */
    private final Map<String, EMMessage> copies = new HashMap<>();

    EMChatManager() {
    }

    /** "g/" + group id for a group; the two user ids in sorted order for a single chat. */
    static String key(String user, String id, boolean group) {
        return group ? "g/" + id : user.compareTo(id) < 0 ? user + "/" + id : id + "/" + user;
    }

    /** Nothing to do: conversations are only ever held in memory. */
    public void loadAllConversations() {
    }

    /** The current user's conversation with the user or group id (always made, empty or not). */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return new EMConversation(this, EMClient.getInstance().getCurrentUser(), id, type);
    }

    /**
     * The current user's conversations that hold any message (also cleared ones), by id: single chats
     * the user is a party of, and chats of the groups the user belongs to.
     */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> all = new LinkedHashMap<>();
        synchronized (store) {
            for (String key : store.keySet()) {
                if (key.startsWith("g/")) {
                    String groupId = key.substring(2);
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                    if (group != null && group.hasMember(me)) {
                        all.put(groupId, new EMConversation(this, me, groupId, EMConversation.EMConversationType.GroupChat));
                    }
                } else {
                    String[] users = key.split("/");
                    String other = users[0].equals(me) ? users[1] : users[1].equals(me) ? users[0] : null;
                    if (other != null) {
                        all.put(other, new EMConversation(this, me, other, EMConversation.EMConversationType.Chat));
                    }
                }
            }
        }
        return all;
    }

    /** Delivers the message at once: it is stored and its status becomes SUCCESS. */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        synchronized (store) {
            String key = key(message.getFrom(), message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat);
            List<EMMessage> messages = store.get(key);
            if (messages == null) {
                messages = new ArrayList<>();
                store.put(key, messages);
            }
            messages.add(message.copy());
            copies.put(message.getFrom() + " " + message.getMsgId(), message);
        }
    }

    List<EMMessage> messages(String user, String key) {
        synchronized (store) {
            List<EMMessage> messages = store.get(key);
            Integer from = cleared.get(user + " " + key);
            List<EMMessage> mine = new ArrayList<>();
            for (EMMessage m : messages == null ? mine : messages.subList(from == null ? 0 : from, messages.size())) {
                mine.add(copies.computeIfAbsent(user + " " + m.getMsgId(), k -> m.copy()));
            }
            return mine;
        }
    }

    void reset() {
        synchronized (store) {
            store.clear();
            cleared.clear();
            copies.clear();
        }
    }

    void clear(String user, String key) {
        synchronized (store) {
            List<EMMessage> messages = store.get(key);
            cleared.put(user + " " + key, messages == null ? 0 : messages.size());
        }
    }
}
