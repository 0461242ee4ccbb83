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
    private String status;
    private boolean show;
    private List<GetListBean> getList;

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRob() {
        return rob;
    }

    public void setRob(String rob) {
        this.rob = rob;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<GetListBean> getGetList() {
        return getList;
    }

    public void setGetList(List<GetListBean> getList) {
        this.getList = getList;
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
        private int isOptimum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToNickname() {
            return toNickname;
        }

        public void setToNickname(String toNickname) {
            this.toNickname = toNickname;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsOptimum() {
            return isOptimum;
        }

        public void setIsOptimum(int isOptimum) {
            this.isOptimum = isOptimum;
        }
    }
}
