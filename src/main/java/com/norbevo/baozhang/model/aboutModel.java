/*
 * Decodes the about response into a nested contact object; getKfInfo returns null when the
 * response lacks kfInfo, so check it before reading the phone or e-mail.
 */
package com.norbevo.baozhang.model;

/**
 * The about page: the customer-service contact.
 */
public class aboutModel {

    private KfInfoBean kfInfo;

    public KfInfoBean getKfInfo() {
        return kfInfo;
    }

    /**
     * Customer-service phone and e-mail.
     */
    public static class KfInfoBean {

        private String telephone;
        private String email;

        public String getTelephone() {
            return telephone;
        }

        public String getEmail() {
            return email;
        }
    }
}
