package com.norbevo.baozhang.model;

import java.util.List;

/**
 * The members of a group, split into its admins, its owner and the other users.
 */
public class UsersFromModel {

    private List<UserListBean> adminList;
    private List<UserListBean> ownerList;
    private List<UserListBean> userList;

    public List<UserListBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<UserListBean> adminList) {
        this.adminList = adminList;
    }

    public List<UserListBean> getOwnerList() {
        return ownerList;
    }

    public void setOwnerList(List<UserListBean> ownerList) {
        this.ownerList = ownerList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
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

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
