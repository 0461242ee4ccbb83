/*
 * Holds one product category entry as plain fields with getters and setters, and a toString that
 * prints every field. It is the element type of ClassificatioModel's childCategoryList, so each
 * instance is one entry in a parent's child list. Nothing is computed or validated, and setters
 * store whatever they are given.
 */
package com.norbevo.baozhang.model;

public class ClassificatioContentModel {

    /**
     * The int fields in this class default to 0 when never set, and that cannot be told apart from
     * a real 0.
     */
    private int productCategoryId;
    private int companyId;
    private int projectId;
    private String productCategoryImg;
    private String productCategoryName;
    private int productParentId;
    /**
     * These flags are stored as ints rather than booleans, so callers compare them against
     * numbers; no range is enforced.
     */
    private int isEnabled;
    private int isDeleted;
    /**
     * Kept as raw text and never parsed here, so its format is whatever the setter received.
     */
    private String createTime;
    /**
     * Typed as Object, so any value can be stored and callers must cast what they read back.
     */
    private Object updateTime;
    private Object deleteTime;
    private int orderNum;
    /**
     * Unlike the typed list in ClassificatioModel, this one is a plain Object, so typed nesting
     * stops one level below the parent.
     */
    private Object childCategoryList;
    private Object childNum;
    private Object parentName;
    private Object productNum;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others print bare, so a null name
        // shows as 'null' while a null Object field shows as null.
        return "ClassificatioContentModel{" +
                "productCategoryId=" + productCategoryId +
                ", companyId=" + companyId +
                ", projectId=" + projectId +
                ", productCategoryImg='" + productCategoryImg + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", productParentId=" + productParentId +
                ", isEnabled=" + isEnabled +
                ", isDeleted=" + isDeleted +
                ", createTime='" + createTime + '\'' +
                ", updateTime=" + updateTime +
                ", deleteTime=" + deleteTime +
                ", orderNum=" + orderNum +
                ", childCategoryList=" + childCategoryList +
                ", childNum=" + childNum +
                ", parentName=" + parentName +
                ", productNum=" + productNum +
                '}';
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProductCategoryImg() {
        return productCategoryImg;
    }

    public void setProductCategoryImg(String productCategoryImg) {
        this.productCategoryImg = productCategoryImg;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public int getProductParentId() {
        return productParentId;
    }

    public void setProductParentId(int productParentId) {
        this.productParentId = productParentId;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(Object deleteTime) {
        this.deleteTime = deleteTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns Object, so a caller expecting a list must check its type and cast it.
     */
    public Object getChildCategoryList() {
        return childCategoryList;
    }

    public void setChildCategoryList(Object childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public Object getChildNum() {
        return childNum;
    }

    public void setChildNum(Object childNum) {
        this.childNum = childNum;
    }

    public Object getParentName() {
        return parentName;
    }

    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }

    public Object getProductNum() {
        return productNum;
    }

    public void setProductNum(Object productNum) {
        this.productNum = productNum;
    }
}
