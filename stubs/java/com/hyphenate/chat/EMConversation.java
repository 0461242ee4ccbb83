// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMConversation): one user's view of the
// chat with a user or a group. The messages live in the chat manager's store, which both parties
// share, each reading its own copy of them; clearing hides the messages so far from this user only.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final EMChatManager manager;
    private final String owner;
    private final String conversationId;
    private final EMConversationType type;

    EMConversation(EMChatManager manager, String owner, String conversationId, EMConversationType type) {
        this.manager = manager;
        this.owner = owner;
        this.conversationId = conversationId;
        this.type = type;
    }

    /** The other user's id, or the group id. */
    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages in sending order (a copy). */
    public List<EMMessage> getAllMessages() {
        return manager.messages(owner, EMChatManager.key(owner, conversationId, type == EMConversationType.GroupChat));
    }

    /** The newest message, or null when there is none. */
    public EMMessage getLastMessage() {
        List<EMMessage> messages = getAllMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void clearAllMessages() {
        manager.clear(owner, EMChatManager.key(owner, conversationId, type == EMConversationType.GroupChat));
    }
}
