/*
 * Decodes the balance response into one text field; parse it before doing any arithmetic with it.
 */
package com.norbevo.baozhang.model;

/**
 * The wallet's available balance, kept as the server's text.
 */
public class MyWalletModel {

    private String availableAccount;

    public String getAvailableAccount() {
        return availableAccount;
    }
}
