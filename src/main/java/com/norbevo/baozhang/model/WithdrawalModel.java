/*
 * Decodes one int rate; for example 6 on an amount of 100 pays out 99.4, which needs
 * floating-point division, since 6 / 1000 in ints is 0.
 */
package com.norbevo.baozhang.model;

/**
 * The withdrawal fee rate in thousandths: the amount paid out is amount * (1 - commission / 1000).
 */
public class WithdrawalModel {

    private int commission;

    public int getCommission() {
        return commission;
    }
}
