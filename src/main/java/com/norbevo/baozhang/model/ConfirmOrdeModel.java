/*
 * Carries a priced order: an address, one DataListBean per product line pairing a ProductBean with
 * its chosen ProductTpExtendBean, and three totals. Data flows one way, from the server's JSON
 * into read-only getters; no field is set in code.
 */
package com.norbevo.baozhang.model;

import java.io.Serializable;
import java.util.List;

/**
 * The cost of an order about to be placed: the default address, the goods and the totals.
 * Serializable, because the goods screen hands it to the confirm screen in a Bundle, so every
 * nested bean is Serializable as well. The money values are kept as the server's text.
 */
public class ConfirmOrdeModel implements Serializable {

    /**
     * Serialization writes this address too, so AddressModel must be Serializable as well, or
     * putting this object into a Bundle throws NotSerializableException.
     */
    private AddressModel address;
    private List<DataListBean> dataList;
    private String productTotalPrice;
    private String postage;
    private String totalPrice;

    public AddressModel getAddress() {
        return address;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public String getPostage() {
        return postage;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * One line of the order: the product and the chosen specification.
     */
    public static class DataListBean implements Serializable {

        /**
         * Any nested type added to these beans must also implement Serializable, for the same
         * Bundle reason.
         */
        private ProductBean product;
        private ProductTpExtendBean productTpExtend;

        public ProductBean getProduct() {
            return product;
        }

        public ProductTpExtendBean getProductTpExtend() {
            return productTpExtend;
        }
    }

    /**
     * The product of one line. buyingNumSmall is the text of the chosen specification.
     */
    public static class ProductBean implements Serializable {

        private String productName;
        private String productThumbnail;
        private String productPrice;
        /**
         * The quantity bought; unlike the money values it is a number, and reads 0 when the key is
         * absent.
         */
        private int buyNum;
        private String buyingNumSmall;

        public String getProductName() {
            return productName;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getBuyingNumSmall() {
            return buyingNumSmall;
        }
    }

    /**
     * The chosen specification of one line.
     */
    public static class ProductTpExtendBean implements Serializable {

        /**
         * The chosen specification's id; as an int it reads 0 if the server omits it, so 0 cannot
         * be told apart from a missing value.
         */
        private int productTpExtendId;

        public int getProductTpExtendId() {
            return productTpExtendId;
        }
    }
}
