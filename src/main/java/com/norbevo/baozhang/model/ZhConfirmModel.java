/*
 * Decodes the pay response; the field name matches the JSON key exactly, so renaming it breaks the
 * mapping.
 */
package com.norbevo.baozhang.model;

/**
 * The answer to a pay request: the payment page to open. The JSON key is "_redirect_url".
 */
public class ZhConfirmModel {

    private String _redirect_url;

    public String get_redirect_url() {
        return _redirect_url;
    }
}
