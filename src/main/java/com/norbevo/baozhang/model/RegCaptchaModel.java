package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of users nearby.
 */
public class RegCaptchaModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One nearby user. distanceShow is the distance in metres as text.
     */
    public static class ListBean {

        private String userId;
        private String nickname;
        private String avatar;
        private String distanceShow;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDistanceShow() {
            return distanceShow;
        }

        public void setDistanceShow(String distanceShow) {
            this.distanceShow = distanceShow;
        }
    }
}
