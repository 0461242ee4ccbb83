/*
 * Holds a single string identifier with a plain getter and setter, with no validation or default.
 */
package com.norbevo.baozhang.model;

public class CashOriginateModel {
    String payCashTurnoverId;

    public String getPayCashTurnoverId() {
        return payCashTurnoverId;
    }

    public void setPayCashTurnoverId(String payCashTurnoverId) {
        this.payCashTurnoverId = payCashTurnoverId;
    }
}
