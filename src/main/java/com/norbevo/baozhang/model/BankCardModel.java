/*
 * getCardNo returns the number whole; shortening it to the last four digits happens where it is
 * displayed.
 */
package com.norbevo.baozhang.model;

/**
 * The bound bank card. cardNo is the full number; screens show its last four digits.
 */
public class BankCardModel {

    private String bankName;
    private String cardType;
    private String cardNo;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }
}
