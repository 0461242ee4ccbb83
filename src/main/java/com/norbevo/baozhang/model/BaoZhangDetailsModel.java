package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One guarantee with its instalments. The money values are kept as the server's text, so they show
 * as sent.
 */
public class BaoZhangDetailsModel {

    private String amounts;
    private String balance;
    private int timeLimit;
    private List<DetailsListBean> detailsList;

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * One instalment. The status fields are int flags that read 0 when absent; expirationTime is a
     * "yyyy-MM-dd ..." text.
     */
    public static class DetailsListBean {

        private int detailsId;
        private int detailsPeriodsNum;
        private String detailsMoney;
        private String expirationTime;
        private int payStatus;
        private int freezeStatus;
        private int negotiateStatus;

        public int getDetailsId() {
            return detailsId;
        }

        public void setDetailsId(int detailsId) {
            this.detailsId = detailsId;
        }

        public int getDetailsPeriodsNum() {
            return detailsPeriodsNum;
        }

        public void setDetailsPeriodsNum(int detailsPeriodsNum) {
            this.detailsPeriodsNum = detailsPeriodsNum;
        }

        public String getDetailsMoney() {
            return detailsMoney;
        }

        public void setDetailsMoney(String detailsMoney) {
            this.detailsMoney = detailsMoney;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getFreezeStatus() {
            return freezeStatus;
        }

        public void setFreezeStatus(int freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public int getNegotiateStatus() {
            return negotiateStatus;
        }

        public void setNegotiateStatus(int negotiateStatus) {
            this.negotiateStatus = negotiateStatus;
        }
    }
}
