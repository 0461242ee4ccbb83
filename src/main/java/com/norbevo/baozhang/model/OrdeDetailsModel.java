/*
 * Decodes one order in full: its number, status, times, prices, the receiver's address split into
 * province, city, area and street, and the ordered products. The getters only return what the JSON
 * supplied; the class does no arithmetic, so totals appear exactly as the server computed them.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One order with its goods. orderStatus: 0 awaiting payment, 1 awaiting shipment, 2 awaiting
 * receipt, 3 and 4 completed, 5 closed. The money values and failureTimeStamp are kept as the
 * server's text.
 */
public class OrdeDetailsModel {

    private int productOrderId;
    private String productOrderNo;
    /**
     * An int, so a missing status reads as 0, which is the awaiting-payment code; 3 and 4 both
     * mean completed, so a check for completion must test both.
     */
    private int orderStatus;
    private String createTime;
    /**
     * Text, so parse it before using it as a number.
     */
    private String failureTimeStamp;
    /**
     * orderPrice, payPrice, productCountPrice and orderPostageCost are four separate server
     * values; nothing here checks that they add up.
     */
    private String orderPrice;
    private String payPrice;
    private String productCountPrice;
    private String orderPostageCost;
    private String orderReceiver;
    private String orderReceiverPhone;
    private String province;
    private String city;
    private String area;
    private String address;
    private List<OrderProductListBean> orderProductList;

    public int getProductOrderId() {
        return productOrderId;
    }

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFailureTimeStamp() {
        return failureTimeStamp;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getProductCountPrice() {
        return productCountPrice;
    }

    public String getOrderPostageCost() {
        return orderPostageCost;
    }

    public String getOrderReceiver() {
        return orderReceiver;
    }

    public String getOrderReceiverPhone() {
        return orderReceiverPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public List<OrderProductListBean> getOrderProductList() {
        return orderProductList;
    }

    /**
     * One product of the order.
     */
    public static class OrderProductListBean {

        private int productId;
        private String productName;
        private String productThumbnail;
        private String productPrice;
        /**
         * The quantity of this product, 0 when the key is absent; productPrice is stored
         * separately and is not multiplied by it here.
         */
        private int buyingNum;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getBuyingNum() {
            return buyingNum;
        }
    }
}
