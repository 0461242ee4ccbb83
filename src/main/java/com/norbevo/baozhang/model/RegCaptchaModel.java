/*
 * Decodes one page of nearby users, each row an id, nickname, avatar and distance, all as text.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of users nearby.
 */
public class RegCaptchaModel {

    /**
     * Null when the page carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One nearby user. distanceShow is the distance in metres as text.
     */
    public static class ListBean {

        private String userId;
        private String nickname;
        private String avatar;
        /**
         * Text, so parse it before sorting rows by distance or converting units.
         */
        private String distanceShow;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDistanceShow() {
            return distanceShow;
        }
    }
}
