/*
 * Decodes one page of wallet records together with the two red-packet totals. The outer class is
 * not Serializable and only the row type is, so only single rows can go into a Bundle.
 */
package com.norbevo.baozhang.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records, with the red-packet totals sent and received (kept as the server's
 * text).
 */
public class DetailRecordModel {

    private String send;
    private String income;
    private List<DetailRecord> list;

    public String getSend() {
        return send;
    }

    public String getIncome() {
        return income;
    }

    public List<DetailRecord> getList() {
        return list;
    }

    /**
     * One wallet record. Serializable, because the record list hands a transfer row to its details
     * screen in a Bundle. income is "0" for money going out; type is the record type code.
     */
    public static class DetailRecord implements Serializable {

        private String id;
        /**
         * The type is text, so compare it with equals, not ==, when choosing how to show a row.
         */
        private String type;
        private String amounts;
        /**
         * This per-row flag shares its name with the page's income total but is a separate field
         * of DetailRecord; test it with equals("0").
         */
        private String income;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getIncome() {
            return income;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * A wallet record under the name the record list uses for its empty start list; it is a
     * DetailRecord with nothing added.
     */
    public static class ListBean extends DetailRecord {
    }
}
