/*
 * Holds five String values: a user id and a transfer id on each of the from and to sides, plus
 * remarks. The ids are Strings too, so no numeric parsing happens here, and any value never set
 * reads as null.
 */
package com.norbevo.baozhang.model;

/**
 * 转账请求参数
 */

public class TransferModel {

    private String fromUserId;
    private String fromTransferId;
    private String toUserId;
    private String toTransferId;
    /**
     * Stored exactly as given, with no length or content check.
     */
    private String remarks;

    public String getToTransferId() {
        return toTransferId;
    }

    public void setToTransferId(String toTransferId) {
        this.toTransferId = toTransferId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromTransferId() {
        return fromTransferId;
    }

    public void setFromTransferId(String fromTransferId) {
        this.fromTransferId = fromTransferId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
