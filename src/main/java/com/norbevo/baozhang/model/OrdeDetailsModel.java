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
    private int orderStatus;
    private String createTime;
    private String failureTimeStamp;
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

    public void setProductOrderId(int productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public void setProductOrderNo(String productOrderNo) {
        this.productOrderNo = productOrderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFailureTimeStamp() {
        return failureTimeStamp;
    }

    public void setFailureTimeStamp(String failureTimeStamp) {
        this.failureTimeStamp = failureTimeStamp;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getProductCountPrice() {
        return productCountPrice;
    }

    public void setProductCountPrice(String productCountPrice) {
        this.productCountPrice = productCountPrice;
    }

    public String getOrderPostageCost() {
        return orderPostageCost;
    }

    public void setOrderPostageCost(String orderPostageCost) {
        this.orderPostageCost = orderPostageCost;
    }

    public String getOrderReceiver() {
        return orderReceiver;
    }

    public void setOrderReceiver(String orderReceiver) {
        this.orderReceiver = orderReceiver;
    }

    public String getOrderReceiverPhone() {
        return orderReceiverPhone;
    }

    public void setOrderReceiverPhone(String orderReceiverPhone) {
        this.orderReceiverPhone = orderReceiverPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<OrderProductListBean> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<OrderProductListBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    /**
     * One product of the order.
     */
    public static class OrderProductListBean {

        private int productId;
        private String productName;
        private String productThumbnail;
        private String productPrice;
        private int buyingNum;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public void setProductThumbnail(String productThumbnail) {
            this.productThumbnail = productThumbnail;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public int getBuyingNum() {
            return buyingNum;
        }

        public void setBuyingNum(int buyingNum) {
            this.buyingNum = buyingNum;
        }
    }
}
