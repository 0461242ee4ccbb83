/*
 * Holds one order line as plain fields: image url, title, an id string, a boolean state, an
 * amount, a count and a specification text. It implements Serializable, and every field is a
 * String or a primitive, so Java serialization can write an instance. toString prints all seven
 * fields for logging.
 */
package com.norbevo.baozhang.model;

import java.io.Serializable;

public class OrdeGoodsModel implements Serializable {
    @Override
    public String toString() {
        // Builds the text by concatenation. String fields are wrapped in single quotes, and a null
        // String prints as 'null'. For example, with Title "Cup", GoodsSum 2 and State false, the
        // output contains Title='Cup', State=false and GoodsSum=2.
        return "OrdeGoodsModel{" +
                "Url='" + Url + '\'' +
                ", Title='" + Title + '\'' +
                ", productTpExteId='" + productTpExteId + '\'' +
                ", State=" + State +
                ", OrdeAmount=" + OrdeAmount +
                ", GoodsSum=" + GoodsSum +
                ", Specifications='" + Specifications + '\'' +
                '}';
    }

    private String Url;
    private String Title;
    private String productTpExteId;

    public String getProductTpExteId() {
        return productTpExteId;
    }

    public void setProductTpExteId(String productTpExteId) {
        this.productTpExteId = productTpExteId;
    }

    /**
     * Uses the "is" prefix because State is a boolean. It is false until setState is called.
     */
    public boolean isState() {
        return State;
    }

    /**
     * The parameter is lowercase state and the field is State, so the names differ and the plain
     * assignment reaches the field without this.
     */
    public void setState(boolean state) {
        State = state;
    }

    private boolean State;
    /**
     * OrdeAmount and GoodsSum are independent. Nothing here computes the amount from the count or
     * checks that either is positive.
     */
    private double OrdeAmount;
    private int GoodsSum;
    private String Specifications;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public double getOrdeAmount() {
        return OrdeAmount;
    }

    public void setOrdeAmount(double OrdeAmount) {
        this.OrdeAmount = OrdeAmount;
    }

    public int getGoodsSum() {
        return GoodsSum;
    }

    public void setGoodsSum(int GoodsSum) {
        this.GoodsSum = GoodsSum;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String Specifications) {
        this.Specifications = Specifications;
    }
}
