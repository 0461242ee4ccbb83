/*
 * Decodes a group's members into three lists of the same row type; a member's role is known only
 * from which list holds it, not from any field of the row.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * The members of a group, split into its admins, its owner and the other users.
 */
public class UsersFromModel {

    private List<UserListBean> adminList;
    /**
     * A list even though a group has one owner; it can be empty or null, so check before reading
     * its first element.
     */
    private List<UserListBean> ownerList;
    private List<UserListBean> userList;

    public List<UserListBean> getAdminList() {
        return adminList;
    }

    public List<UserListBean> getOwnerList() {
        return ownerList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * One group member: username is the chat id, nick the nickname, showName the name shown in the
     * group.
     */
    public static class UserListBean {

        private String username;
        private String nick;
        private String showName;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getNick() {
            return nick;
        }

        public String getShowName() {
            return showName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
