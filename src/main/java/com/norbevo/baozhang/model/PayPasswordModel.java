/*
 * Decodes a single text field returned by the server and exposes it read-only.
 */
package com.norbevo.baozhang.model;

/**
 * The pay password kept for fingerprint payment.
 */
public class PayPasswordModel {

    private String password;

    public String getPassword() {
        return password;
    }
}
