package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of products (recommended, guess-you-like or one category).
 */
public class RecommendedModel {

    private List<Recommended> list;

    public List<Recommended> getList() {
        return list;
    }

    public void setList(List<Recommended> list) {
        this.list = list;
    }

    /**
     * One product in a grid. productId and productPrice are text, as the screens pass them on
     * unchanged.
     */
    public static class Recommended {

        private String productId;
        private String productName;
        private String productPrice;
        private String productImg;
        private String productThumbnail;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public void setProductThumbnail(String productThumbnail) {
            this.productThumbnail = productThumbnail;
        }
    }
}
