/*
 * Holds two Strings and an int id; unset Strings read as null, and productTpId reads 0, which is
 * indistinguishable from a stored id of 0.
 */
package com.norbevo.baozhang.model;

public class TagflModel {

    private String tpName;//商品默认标签
    private String tpCategoryName;
    private int   productTpId;

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public int getProductTpId() {
        return productTpId;
    }

    public void setProductTpId(int productTpId) {
        this.productTpId = productTpId;
    }

    public String getTpCategoryName() {
        return tpCategoryName;
    }

    public void setTpCategoryName(String tpCategoryName) {
        this.tpCategoryName = tpCategoryName;
    }
}
