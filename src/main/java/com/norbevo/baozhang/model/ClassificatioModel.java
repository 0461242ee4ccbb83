/*
 * Holds a top-level product category with the same fields as ClassificatioContentModel, plus a
 * typed list of child entries and a boolean State that the child model lacks. Getters and setters
 * only store and return values. toString prints every field, including the child list. Two id
 * fields sit side by side: productCategoryIdX as an int and productCategoryId as a String.
 */
package com.norbevo.baozhang.model;

import java.util.List;

public class ClassificatioModel {

    /**
     * The int form of the category id, with its own getter and setter; it reads as 0 when never
     * set.
     */
    private int productCategoryIdX;
    private int companyId;
    private int projectId;
    private String productCategoryImg;
    private String productCategoryName;
    private int productParentId;
    private int isEnabled;
    private int isDeleted;
    private String createTime;
    /**
     * Object-typed as in the child model: any value can be stored, and readers must cast it.
     */
    private Object updateTime;
    private Object deleteTime;
    private int orderNum;
    private Object childNum;
    private Object parentName;
    private Object productNum;
    /**
     * A typed list of child entries; it reads as null until setChildCategoryList is called.
     */
    private List<ClassificatioContentModel> childCategoryList;


    /**
     * Reads the State field declared further down, which Java allows.
     */
    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    /**
     * A plain boolean that starts false; being private, it changes only through setState.
     */
    private boolean State;
    /**
     * A String id kept separate from the int productCategoryIdX; no code here keeps the two in
     * step.
     */
    private String productCategoryId;

    public int getProductCategoryIdX() {
        return productCategoryIdX;
    }

    public void setProductCategoryIdX(int productCategoryIdX) {
        this.productCategoryIdX = productCategoryIdX;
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

    @Override
    public String toString() {
        // For common List types, printing childCategoryList prints each child through
        // ClassificatioContentModel.toString; a null list prints as null.
        return "ClassificatioModel{" +
                "productCategoryIdX=" + productCategoryIdX +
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
                ", childNum=" + childNum +
                ", parentName=" + parentName +
                ", productNum=" + productNum +
                ", childCategoryList=" + childCategoryList +
                ", State=" + State +
                ", productCategoryId='" + productCategoryId + '\'' +
                '}';
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<ClassificatioContentModel> getChildCategoryList() {
        return childCategoryList;
    }

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * through the getter.
     */
    public void setChildCategoryList(List<ClassificatioContentModel> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }
}
