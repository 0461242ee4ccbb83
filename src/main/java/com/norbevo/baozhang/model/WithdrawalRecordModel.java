/*
 * Decodes one page of withdrawal rows, each with its id, amount text, status code and time.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of withdrawals.
 */
public class WithdrawalRecordModel {

    /**
     * Null when the page has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One withdrawal. cashStatus: 0 frozen, 1 paid out, other values returned to the balance.
     * amounts is kept as the server's text.
     */
    public static class ListBean {

        private int id;
        private String amounts;
        /**
         * An int, so a missing status reads 0 and the row shows as frozen.
         */
        private int cashStatus;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getAmounts() {
            return amounts;
        }

        public int getCashStatus() {
            return cashStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
