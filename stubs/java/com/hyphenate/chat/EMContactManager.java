// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMContactManager): each user's contact
// list is kept in memory. A friend request (addContact) and its acceptance (acceptInvitation) wait
// for the user they go to, and reach the contact listener at that user's next login; an accepted
// request makes the two users contacts. The platform's back end in the same process (stubs/server)
// reads and seeds the contacts with contactsOf / befriend.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final EMClient client;
    /** user id -> that user's contacts, in the order they were added. */
    private final Map<String, Set<String>> contacts = new HashMap<>();
    /** user id -> requests and answers not yet reported to that user: {kind, from, reason}. */
    private final Map<String, List<String[]>> pending = new HashMap<>();
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /**
     * Sends the user the current user's friend request (with reason). Throws IllegalStateException
     * when nobody is logged in and IllegalArgumentException for an empty name or the current user.
     */
    public void addContact(String username, String reason) {
        String owner = loggedInUser();
        if (TextUtils.isEmpty(username) || username.equals(owner)) {
            throw new IllegalArgumentException("cannot add " + username + " as a contact");
        }
        queue(username, "invited", owner, reason);
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    /** Accepts username's request: each becomes the other's contact, and username is told. */
    public void acceptInvitation(String username) {
        String owner = loggedInUser();
        befriend(owner, username);
        queue(username, "accepted", owner, null);
    }

    /** Makes the two users each other's contacts. */
    public static void befriend(String a, String b) {
        Map<String, Set<String>> contacts = EMClient.getInstance().contactManager().contacts;
        synchronized (contacts) {
            for (String[] pair : new String[][]{{a, b}, {b, a}}) {
                Set<String> list = contacts.get(pair[0]);
                if (list == null) {
                    list = new LinkedHashSet<>();
                    contacts.put(pair[0], list);
                }
                list.add(pair[1]);
            }
        }
    }

    /** The user's contacts (a copy). */
    public static List<String> contactsOf(String user) {
        Map<String, Set<String>> contacts = EMClient.getInstance().contactManager().contacts;
        synchronized (contacts) {
            Set<String> list = contacts.get(user);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    /** Forgets all contacts and waiting requests (the listener stays). */
    void reset() {
        synchronized (contacts) {
            contacts.clear();
        }
        synchronized (pending) {
            pending.clear();
        }
    }

    /** Reports to the listener what waits for the current user (called at login). */
    void reportPending() {
        EMContactListener l = listener;
        List<String[]> notices;
        synchronized (pending) {
            if (l == null || (notices = pending.remove(client.getCurrentUser())) == null) {
                return;
            }
        }
        for (String[] n : notices) {
            if ("invited".equals(n[0])) {
                l.onContactInvited(n[1], n[2]);
            } else {
                l.onFriendRequestAccepted(n[1]);
            }
        }
    }

    private void queue(String to, String kind, String from, String reason) {
        synchronized (pending) {
            List<String[]> list = pending.get(to);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(to, list);
            }
            list.add(new String[]{kind, from, reason});
        }
    }

    /** The current user's contacts (a copy). Throws IllegalStateException when nobody is logged in. */
    public List<String> getAllContactsFromServer() {
        return contactsOf(loggedInUser());
    }

    private String loggedInUser() {
        String owner = client.getCurrentUser();
        if (TextUtils.isEmpty(owner)) {
            throw new IllegalStateException("not logged in");
        }
        return owner;
    }
}
