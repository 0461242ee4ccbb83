/*
 * Pairs one category-name String with a list of GoodsDetailsModel.ProductTpListBean items; both
 * start null, and the getter returns the stored list itself, so changes made through it show up
 * here.
 */
package com.norbevo.baozhang.model;

import java.util.List;

public class SpecifiModel {

    private String tpCategoryName;
    private List<GoodsDetailsModel.ProductTpListBean> specifiBean;

    public String getTpCategoryName() {
        return tpCategoryName;
    }

    public void setTpCategoryName(String tpCategoryName) {
        this.tpCategoryName = tpCategoryName;
    }

    public List<GoodsDetailsModel.ProductTpListBean> getSpecifiBean() {
        return specifiBean;
    }

    public void setSpecifiBean(List<GoodsDetailsModel.ProductTpListBean> specifiBean) {
        this.specifiBean = specifiBean;
    }
}
