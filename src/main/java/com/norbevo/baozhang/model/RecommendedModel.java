/*
 * Decodes one page of products for the product grids; every row value is text, ids included.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of products (recommended, guess-you-like or one category).
 */
public class RecommendedModel {

    /**
     * Null when the response has no list key.
     */
    private List<Recommended> list;

    public List<Recommended> getList() {
        return list;
    }

    /**
     * One product in a grid. productId and productPrice are text, as the screens pass them on
     * unchanged.
     */
    public static class Recommended {

        private String productId;
        private String productName;
        private String productPrice;
        /**
         * Two separate image fields; which one a grid shows is the screen's choice, and either can
         * be null if the server leaves it out.
         */
        private String productImg;
        private String productThumbnail;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }
    }
}
