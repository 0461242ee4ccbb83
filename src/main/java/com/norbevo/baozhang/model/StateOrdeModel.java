package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of orders in one state.
 */
public class StateOrdeModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. orderStatus has the codes of OrdeDetailsModel; payPrice is kept as the server's
     * text.
     */
    public static class ListBean {

        private int productOrderId;
        private String productOrderNo;
        private int orderStatus;
        private String payPrice;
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

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public void setOrderProductList(List<OrderProductListBean> orderProductList) {
            this.orderProductList = orderProductList;
        }
    }

    /**
     * One product of an order.
     */
    public static class OrderProductListBean {

        private String productName;
        private String productThumbnail;
        private String productPrice;
        private int buyingNum;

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
