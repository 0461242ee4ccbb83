/*
 * Holds a single int, isOpenWallet, which reads as 0 when never set.
 */
package com.norbevo.baozhang.model;

public class EstimateModel {

    private int isOpenWallet;

    public int getIsOpenWallet() {
        return isOpenWallet;
    }

    public void setIsOpenWallet(int isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }
}
