// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMPushManager): no push service exists.
package com.hyphenate.chat;

public class EMPushManager {

    EMPushManager() {
    }

    /** Accepts any non-null nickname; returns false for null. */
    public boolean updatePushNickname(String nickname) {
        return nickname != null;
    }
}
