// Stand-in for the Hyphenate chat SDK (com.hyphenate.EMContactListener): friend requests sent to the
// current user and the acceptances of the requests that user sent.
package com.hyphenate;

public interface EMContactListener {

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);
}
