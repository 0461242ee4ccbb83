/*
 * Decodes one page of orders filtered to one state; each row is a slimmer order than
 * OrdeDetailsModel, without address or time fields, and its products lack the product id.
 */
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

    /**
     * One order. orderStatus has the codes of OrdeDetailsModel; payPrice is kept as the server's
     * text.
     */
    public static class ListBean {

        private int productOrderId;
        private String productOrderNo;
        /**
         * An int, so a missing status reads 0, the awaiting-payment code.
         */
        private int orderStatus;
        private String payPrice;
        /**
         * May be null or empty; rendering code must handle an order with no products.
         */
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

        public String getPayPrice() {
            return payPrice;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }
    }

    /**
     * One product of an order.
     */
    public static class OrderProductListBean {

        private String productName;
        private String productThumbnail;
        private String productPrice;
        /**
         * The product's quantity, 0 when absent; for a line total, parse productPrice and multiply
         * it by this.
         */
        private int buyingNum;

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
