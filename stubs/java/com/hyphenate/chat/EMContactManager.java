// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMContactManager): each user's contact
// list is kept in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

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

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /**
     * Adds the user to the current user's contact list. Throws IllegalStateException when nobody
     * is logged in and IllegalArgumentException for an empty name or the current user.
     */
    public void addContact(String username, String reason) {
        String owner = loggedInUser();
        if (TextUtils.isEmpty(username) || username.equals(owner)) {
            throw new IllegalArgumentException("cannot add " + username + " as a contact");
        }
        synchronized (contacts) {
            Set<String> list = contacts.get(owner);
            if (list == null) {
                list = new LinkedHashSet<>();
                contacts.put(owner, list);
            }
            list.add(username);
        }
    }

    /** The current user's contacts (a copy). Throws IllegalStateException when nobody is logged in. */
    public List<String> getAllContactsFromServer() {
        String owner = loggedInUser();
        synchronized (contacts) {
            Set<String> list = contacts.get(owner);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    private String loggedInUser() {
        String owner = client.getCurrentUser();
        if (TextUtils.isEmpty(owner)) {
            throw new IllegalStateException("not logged in");
        }
        return owner;
    }
}
