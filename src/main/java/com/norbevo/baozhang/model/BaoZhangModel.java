/*
 * Holds one page of guarantee rows as decoded from a server response; nothing in these classes
 * assigns a field, so every value comes from the JSON keys of the same names.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of the guarantees sent or received.
 */
public class BaoZhangModel {

    /**
     * Stays null when the response has no list key, since Java leaves object fields null, so check
     * it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One guarantee row. guaAmounts is kept as the server's text.
     */
    public static class ListBean {

        private int id;
        private String typeName;
        private int guaPeriods;
        private int timeLimit;
        private String guaAmounts;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getGuaPeriods() {
            return guaPeriods;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getGuaAmounts() {
            return guaAmounts;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
