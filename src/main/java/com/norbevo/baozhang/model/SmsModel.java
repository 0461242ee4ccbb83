/*
 * Decodes the SMS send record; the caller keeps it and passes sendId, sendDate and userDetailsId
 * back in later requests.
 */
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

    public String getSendDate() {
        return sendDate;
    }

    public int getUserDetailsId() {
        return userDetailsId;
    }
}
