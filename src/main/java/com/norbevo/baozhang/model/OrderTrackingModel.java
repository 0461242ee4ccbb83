/*
 * Holds order tracking data: carrier name and code, a product thumbnail, a telephone, a logistics
 * number, and a list of OrderTracking steps. All state is plain fields with getters and setters,
 * and no logic orders or filters the steps.
 */
package com.norbevo.baozhang.model;

import java.util.List;

public class OrderTrackingModel {

    private String logisticsCompanyName;
    private String productThumbnail;
    private String logisticsCompanyCode;
    /**
     * Null until setList runs. The getter hands back this same list, so changes through it alter
     * the model.
     */
    private List<OrderTracking> list;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    private String telephone;

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public String getLogisticsCompanyCode() {
        return logisticsCompanyCode;
    }

    public void setLogisticsCompanyCode(String logisticsCompanyCode) {
        this.logisticsCompanyCode = logisticsCompanyCode;
    }

    public String getOrderLogisticsNo() {
        return orderLogisticsNo;
    }

    public void setOrderLogisticsNo(String orderLogisticsNo) {
        this.orderLogisticsNo = orderLogisticsNo;
    }

    private String orderLogisticsNo;

    public List<OrderTracking> getList() {
        return list;
    }

    public void setList(List<OrderTracking> list) {
        this.list = list;
    }

    /**
     * Static, so a step can be created without an OrderTrackingModel. Each step holds two Strings
     * and an int state.
     */
    public static class OrderTracking {

        private String AcceptStation;
        private String AcceptTime;

        /**
         * An int that defaults to 0 when never set.
         */
        private int state;

        public String getAcceptStation() {
            return AcceptStation;
        }

        /**
         * The parameter has the same name as the field, so this. is needed. Without it, the
         * assignment would only change the parameter and the field would stay null.
         */
        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
