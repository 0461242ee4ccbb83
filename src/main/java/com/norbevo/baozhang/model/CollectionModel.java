/*
 * Holds one page of collected products as read from the server; the classes only expose their
 * fields, which are filled from JSON keys of the same names.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of the products the user has collected.
 */
public class CollectionModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One collected product. productPrice is kept as the server's text.
     */
    public static class ListBean {

        /**
         * A plain int, so a missing key reads as 0 rather than null.
         */
        private int productId;
        private String productName;
        private String productPrice;
        private String productThumbnail;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }
    }
}
