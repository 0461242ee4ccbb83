package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of withdrawals.
 */
public class WithdrawalRecordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One withdrawal. cashStatus: 0 frozen, 1 paid out, other values returned to the balance.
     * amounts is kept as the server's text.
     */
    public static class ListBean {

        private int id;
        private String amounts;
        private int cashStatus;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public int getCashStatus() {
            return cashStatus;
        }

        public void setCashStatus(int cashStatus) {
            this.cashStatus = cashStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
