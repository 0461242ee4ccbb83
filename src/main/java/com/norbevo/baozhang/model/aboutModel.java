package com.norbevo.baozhang.model;

/**
 * The about page: the customer-service contact.
 */
public class aboutModel {

    private KfInfoBean kfInfo;

    public KfInfoBean getKfInfo() {
        return kfInfo;
    }

    public void setKfInfo(KfInfoBean kfInfo) {
        this.kfInfo = kfInfo;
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

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
