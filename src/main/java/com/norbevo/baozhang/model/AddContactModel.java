/*
 * Holds one list of ListBean entries and exposes getters only, so every value comes from the JSON
 * and none is set here.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of the user search for adding contacts. Gson fills it from the server's JSON, so the
 * field names are the JSON keys.
 */
public class AddContactModel {

    /**
     * Null, not empty, when the reply carries no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user found. friendStatus is "0" when the user is not yet a friend.
     */
    public static class ListBean {

        private String hxId;
        private String nickname;
        private String mobile;
        private String avatar;
        /**
         * Kept as text, so the not-yet-friend check compares against the string "0".
         */
        private String friendStatus;

        public String getHxId() {
            return hxId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFriendStatus() {
            return friendStatus;
        }
    }
}
