package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of the guarantees sent or received.
 */
public class BaoZhangModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getGuaPeriods() {
            return guaPeriods;
        }

        public void setGuaPeriods(int guaPeriods) {
            this.guaPeriods = guaPeriods;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getGuaAmounts() {
            return guaAmounts;
        }

        public void setGuaAmounts(String guaAmounts) {
            this.guaAmounts = guaAmounts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
