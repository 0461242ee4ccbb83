// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMChatManager): conversations stay in
// memory, so there is nothing to load from a local database.
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    /** Nothing to do: conversations are only ever held in memory. */
    public void loadAllConversations() {
    }
}
