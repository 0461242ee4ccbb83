package com.norbevo.baozhang.model;

/**
 * The record of a sent SMS code, which the withdrawal and freeze-return calls send back.
 */
public class SmsModel {

    private String sendId;
    private String sendDate;
    private int userDetailsId;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public int getUserDetailsId() {
        return userDetailsId;
    }

    public void setUserDetailsId(int userDetailsId) {
        this.userDetailsId = userDetailsId;
    }
}
