/*
 * Holds a guarantee's totals and its instalment list for reading only; every field is filled by
 * deserialization and exposed through a getter.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One guarantee with its instalments. The money values are kept as the server's text, so they show
 * as sent.
 */
public class BaoZhangDetailsModel {

    private String amounts;
    private String balance;
    /**
     * An int, so a reply without timeLimit reads as 0.
     */
    private int timeLimit;
    /**
     * Null, not empty, when the reply has no detailsList.
     */
    private List<DetailsListBean> detailsList;

    public String getAmounts() {
        return amounts;
    }

    public String getBalance() {
        return balance;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * One instalment. The status fields are int flags that read 0 when absent; expirationTime is a
     * "yyyy-MM-dd ..." text.
     */
    public static class DetailsListBean {

        private int detailsId;
        /**
         * The instalment's number as an int; it reads 0 if absent.
         */
        private int detailsPeriodsNum;
        private String detailsMoney;
        /**
         * Kept as text, so callers that need only the date must cut or parse it; the "yyyy-MM-dd"
         * part is its first ten characters.
         */
        private String expirationTime;
        private int payStatus;
        private int freezeStatus;
        private int negotiateStatus;

        public int getDetailsId() {
            return detailsId;
        }

        public int getDetailsPeriodsNum() {
            return detailsPeriodsNum;
        }

        public String getDetailsMoney() {
            return detailsMoney;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getFreezeStatus() {
            return freezeStatus;
        }

        public int getNegotiateStatus() {
            return negotiateStatus;
        }
    }
}
