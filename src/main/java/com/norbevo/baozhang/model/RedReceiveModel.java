/*
 * Decodes a red packet's state: who sent it, its note, how many shares and how much money, its
 * status and the list of takers. Status codes arrive as text while count and isOptimum are ints,
 * so each must be compared in its own way.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * A red packet and who has taken it. status: "1" the current user took one, "2" all taken, "3"
 * expired. show tells whether the records button is shown. The money values are kept as the
 * server's text.
 */
public class RedReceiveModel {

    private String fromNickname;
    private String fromAvatar;
    private String remarks;
    private int count;
    private String rob;
    private String totalMoney;
    /**
     * Text codes, so compare with equals("1") and the like; any other value falls under none of
     * the listed cases.
     */
    private String status;
    /**
     * A primitive boolean, so a missing key reads as false and the button stays hidden.
     */
    private boolean show;
    private List<GetListBean> getList;

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getCount() {
        return count;
    }

    public String getRob() {
        return rob;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShow() {
        return show;
    }

    public List<GetListBean> getGetList() {
        return getList;
    }

    /**
     * One taker of the packet. isOptimum is 1 for the largest share.
     */
    public static class GetListBean {

        private String userId;
        private String toNickname;
        private String toAvatar;
        private String money;
        private String updateTime;
        /**
         * An int flag that reads 0 when the key is missing.
         */
        private int isOptimum;

        public String getUserId() {
            return userId;
        }

        public String getToNickname() {
            return toNickname;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public String getMoney() {
            return money;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getIsOptimum() {
            return isOptimum;
        }
    }
}
