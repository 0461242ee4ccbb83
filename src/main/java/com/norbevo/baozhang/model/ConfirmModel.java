/*
 * Holds an order's numeric id, its order number as text and a pay price, with plain accessors.
 * Because it is Serializable, it can be put into a Bundle or Intent extra.
 */
package com.norbevo.baozhang.model;

import java.io.Serializable;

public class ConfirmModel implements Serializable {

    private int productOrderId;
    private double payPrice;
    private String productOrderNo;

    public int getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(int productOrderId) {
        this.productOrderId = productOrderId;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public void setProductOrderNo(String productOrderNo) {
        this.productOrderNo = productOrderNo;
    }
}
