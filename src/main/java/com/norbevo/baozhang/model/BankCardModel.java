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

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
