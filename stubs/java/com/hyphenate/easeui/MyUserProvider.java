// Stand-in for the EaseUI kit's user provider (com.hyphenate.easeui.MyUserProvider): nick names and
// avatars of chat ids (users and groups), kept in memory.
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyUserProvider {

    private static final MyUserProvider INSTANCE = new MyUserProvider();

    /** owner user id -> (chat id -> user) filled by setUser. */
    private final Map<String, Map<String, EaseUser>> byOwner = new HashMap<>();
    /** chat id -> user from the logged-in user's friend list (initUserList). */
    private final Map<String, EaseUser> friends = new HashMap<>();

    private MyUserProvider() {
    }

    public static MyUserProvider getInstance() {
        return INSTANCE;
    }

    /** Stores (or replaces) the nick name and avatar of chatId as seen by the owner. */
    public synchronized void setUser(String ownerUserId, String chatId, String nick, String avatar) {
        Map<String, EaseUser> users = byOwner.get(ownerUserId);
        if (users == null) {
            users = new HashMap<>();
            byOwner.put(ownerUserId, users);
        }
        EaseUser user = new EaseUser(chatId);
        user.setNickname(nick);
        user.setAvatar(avatar);
        users.put(chatId, user);
    }

    /** Replaces the friend list with the given users; entries without a user name are skipped. */
    public synchronized void initUserList(List<EaseUser> users) {
        friends.clear();
        if (users == null) {
            return;
        }
        for (Object o : users) {
            if (o instanceof EaseUser && ((EaseUser) o).getUsername() != null) {
                EaseUser user = (EaseUser) o;
                friends.put(user.getUsername(), user);
            }
        }
    }

    /**
     * The user stored by setUser for this owner, else the friend-list entry, else null. The result
     * is a copy carrying user name, nick name and avatar.
     */
    public synchronized EaseUser getUser(String ownerUserId, String chatId) {
        Map<String, EaseUser> users = byOwner.get(ownerUserId);
        EaseUser found = users == null ? null : users.get(chatId);
        if (found == null) {
            found = friends.get(chatId);
        }
        if (found == null) {
            return null;
        }
        EaseUser copy = new EaseUser(found.getUsername());
        copy.setNickname(found.getNickname());
        copy.setAvatar(found.getAvatar());
        return copy;
    }
}
