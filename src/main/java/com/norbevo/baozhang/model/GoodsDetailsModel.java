/*
 * Holds one product-detail record as plain mutable data: a url, one ProductBean, one PostageBean,
 * a list of lists of ProductTpListBean and a flat list of ProductTpExtendListBean. Every class
 * here has only fields with getters and setters. No method computes, validates or cross-checks
 * anything, so any agreement between the pieces must be ensured by whoever fills them. The nested
 * classes are static, so each can be built and used without an enclosing GoodsDetailsModel
 * instance. Several field names recur across these classes with different Java types, so values
 * cannot be moved between them without conversion.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null
 * until its setter runs. Setters store exactly what they receive, including null or empty lists.
 */
public class GoodsDetailsModel {

    /**
     * Held as a bare String with no format check; reads as null when never set.
     */
    private String url;
    /**
     * The getter returns this same ProductBean instance, not a copy, so changes made through
     * getProduct() are seen by every holder of this model.
     */
    private ProductBean product;
    /**
     * Typed PostageBean here, while ProductBean has its own field named postage of type int.
     * getPostage() on the two classes returns different types.
     */
    private PostageBean postage;
    /**
     * Two-level list: each element of the outer list is itself a list of ProductTpListBean.
     * Nothing here requires either level to be non-null or non-empty, or requires the entries of
     * one inner list to share a tpCategoryId.
     */
    private List<List<ProductTpListBean>> productTpList;
    /**
     * A List at this level, whereas ProductBean declares a String field with this same name.
     * Setting one never fills the other.
     */
    private List<ProductTpExtendListBean> productTpExtendList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PostageBean getPostage() {
        return postage;
    }

    public void setPostage(PostageBean postage) {
        this.postage = postage;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this model directly.
     */
    public List<List<ProductTpListBean>> getProductTpList() {
        return productTpList;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setProductTpList(List<List<ProductTpListBean>> productTpList) {
        this.productTpList = productTpList;
    }

    public List<ProductTpExtendListBean> getProductTpExtendList() {
        return productTpExtendList;
    }

    public void setProductTpExtendList(List<ProductTpExtendListBean> productTpExtendList) {
        this.productTpExtendList = productTpExtendList;
    }

    /**
     * Flat product record mixing int, double and String fields. An unset int or double reads as 0
     * or 0.0, which cannot be told apart from a real zero. An unset String reads as null.
     */
    public static class ProductBean {

        /**
         * The int product id is 0 until set, so 0 cannot serve as a test for whether the id was
         * given.
         */
        private int productId;
        private int companyId;
        private int projectId;
        private int productCategoryId;
        /**
         * This id is a String, while companyId, projectId and productCategoryId beside it are
         * ints.
         */
        private String productBrandId;
        private String productThumbnail;
        private String productTitle;
        private String productDesc;
        private String productName;
        private String productImg;
        private String productSpu;
        /**
         * Held as a double, while productPriceLarge and productPriceSmall below are Strings.
         * Nothing here relates the three.
         */
        private double productPrice;
        private double productCrossLinePrice;
        /**
         * An int, while lockingNum and salesVolume are Strings. Comparing them means parsing
         * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private int inventoryNum;
        private String lockingNum;
        private String salesVolume;
        private int buyingNum;
        private String lookNum;
        private String productTags;
        private String orderNum;
        /**
         * An int in this class but a String in ProductTpExtendListBean, so the two values cannot
         * be compared without conversion.
         */
        private int isPutOn;
        private String source;
        /**
         * Unlike the outer class's postage, this one is an int and defaults to 0.
         */
        private int postage;
        private int isShowMemberPrice;
        private String updateTime;
        private String createTime;
        private String deleteTime;

        /**
         * Stored independently of isShowMemberPrice. getMemberPrice returns this value whatever
         * that flag holds.
         */
        private double memberPrice;

        private String userId;

        /**
         * type, sortRule, sortord, asc, page and pageSize are all Strings that are stored but
         * never read by any logic here. page and pageSize must be parsed before being used as
         * numbers.
         */
        private String type;
        private String sortRule;
        private String sortord;
        private String asc;
        private String page;
        private String pageSize;
        /**
         * buyNum and buyingNum are two separate int fields. Setting one leaves the other
         * unchanged.
         */
        private int buyNum;
        private String isRecommend;
        /**
         * A String here but a double in ProductTpExtendListBean, so the same name carries
         * different types across the two beans.
         */
        private String productCost;
        private String isEnabledSalesnum;
        private String isDeleted;
        /**
         * productPriceLarge and productPriceSmall are plain Strings. Nothing checks that they are
         * numeric or that one is greater than the other.
         */
        private String productPriceLarge;
        private String productPriceSmall;
        private String buyingNumLarge;
        private String buyingNumSmall;
        private String isCollection;

        /**
         * Java lets an accessor refer to a field declared further down, so this getter works even
         * though isExistTp is declared below it.
         */
        public String getIsExistTp() {
            return isExistTp;
        }

        public void setIsExistTp(String isExistTp) {
            this.isExistTp = isExistTp;
        }

        /**
         * A String, so any yes/no meaning it carries is left to the code that reads it.
         */
        private String isExistTp;

        public String getProductTpExtendList() {
            return productTpExtendList;
        }

        public void setProductTpExtendList(String productTpExtendList) {
            this.productTpExtendList = productTpExtendList;
        }

        /**
         * A single String, unrelated to the outer class's List of ProductTpExtendListBean that
         * shares this name. This class never parses it.
         */
        private String productTpExtendList;


        public String getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(String productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        /**
         * A String here, while ProductTpExtendListBean stores productTpExtendId as an int. For
         * example, an int 15 matches only if String.valueOf(15).equals(this value) holds, which is
         * false while this field is null.
         */
        private String productTpExtendId;

        public String getIsJoinActivity() {
            return isJoinActivity;
        }

        public void setIsJoinActivity(String isJoinActivity) {
            this.isJoinActivity = isJoinActivity;
        }

        private String isJoinActivity;
        /**
         * A String here but an int in ProductTpExtendListBean.
         */
        private String isAgent;

        public String getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(String isAgent) {
            this.isAgent = isAgent;
        }

        public String getDesignatedProductIds() {
            return designatedProductIds;
        }

        public void setDesignatedProductIds(String designatedProductIds) {
            this.designatedProductIds = designatedProductIds;
        }

        /**
         * Held as one String that this class never splits into separate ids.
         */
        private String designatedProductIds;
        /**
         * One String. Any separation of its parts is not done here.
         */
        private String keyIdAndName;

        public String getKeyIdAndName() {
            return keyIdAndName;
        }

        public void setKeyIdAndName(String keyIdAndName) {
            this.keyIdAndName = keyIdAndName;
        }

        public String getProductCategoryIds() {
            return productCategoryIds;
        }

        public void setProductCategoryIds(String productCategoryIds) {
            this.productCategoryIds = productCategoryIds;
        }

        /**
         * Exists alongside the int productCategoryId. The two are independent, and setting either
         * does not update the other.
         */
        private String productCategoryIds;

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns 0 when setProductId was never called.
         */
        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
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

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public String getProductBrandId() {
            return productBrandId;
        }

        public void setProductBrandId(String productBrandId) {
            this.productBrandId = productBrandId;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public void setProductThumbnail(String productThumbnail) {
            this.productThumbnail = productThumbnail;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductSpu() {
            return productSpu;
        }

        public void setProductSpu(String productSpu) {
            this.productSpu = productSpu;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public double getProductCrossLinePrice() {
            return productCrossLinePrice;
        }

        public void setProductCrossLinePrice(double productCrossLinePrice) {
            this.productCrossLinePrice = productCrossLinePrice;
        }

        /**
         * Same method name as GoodsDetailsModel.getPostage, but this one returns an int, not a
         * PostageBean.
         */
        public int getPostage() {
            return postage;
        }

        public void setPostage(int postage) {
            this.postage = postage;
        }

        public int getInventoryNum() {
            return inventoryNum;
        }

        public void setInventoryNum(int inventoryNum) {
            this.inventoryNum = inventoryNum;
        }

        public String getLockingNum() {
            return lockingNum;
        }

        public void setLockingNum(String lockingNum) {
            this.lockingNum = lockingNum;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public int getBuyingNum() {
            return buyingNum;
        }

        public void setBuyingNum(int buyingNum) {
            this.buyingNum = buyingNum;
        }

        public String getLookNum() {
            return lookNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public String getProductTags() {
            return productTags;
        }

        public void setProductTags(String productTags) {
            this.productTags = productTags;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getIsPutOn() {
            return isPutOn;
        }

        public void setIsPutOn(int isPutOn) {
            this.isPutOn = isPutOn;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getProductCost() {
            return productCost;
        }

        public void setProductCost(String productCost) {
            this.productCost = productCost;
        }

        public String getIsEnabledSalesnum() {
            return isEnabledSalesnum;
        }

        public void setIsEnabledSalesnum(String isEnabledSalesnum) {
            this.isEnabledSalesnum = isEnabledSalesnum;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }

        /**
         * An int flag stored as given. No method here reads it to change what getMemberPrice
         * returns.
         */
        public int getIsShowMemberPrice() {
            return isShowMemberPrice;
        }

        public void setIsShowMemberPrice(int isShowMemberPrice) {
            this.isShowMemberPrice = isShowMemberPrice;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSortRule() {
            return sortRule;
        }

        public void setSortRule(String sortRule) {
            this.sortRule = sortRule;
        }

        public String getSortord() {
            return sortord;
        }

        public void setSortord(String sortord) {
            this.sortord = sortord;
        }

        public String getAsc() {
            return asc;
        }

        public void setAsc(String asc) {
            this.asc = asc;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getProductPriceLarge() {
            return productPriceLarge;
        }

        public void setProductPriceLarge(String productPriceLarge) {
            this.productPriceLarge = productPriceLarge;
        }

        public String getProductPriceSmall() {
            return productPriceSmall;
        }

        public void setProductPriceSmall(String productPriceSmall) {
            this.productPriceSmall = productPriceSmall;
        }

        public String getBuyingNumLarge() {
            return buyingNumLarge;
        }

        public void setBuyingNumLarge(String buyingNumLarge) {
            this.buyingNumLarge = buyingNumLarge;
        }

        public String getBuyingNumSmall() {
            return buyingNumSmall;
        }

        public void setBuyingNumSmall(String buyingNumSmall) {
            this.buyingNumSmall = buyingNumSmall;
        }
    }



    /**
     * Every field is a String, and this class does no parsing or arithmetic. Turning a field into
     * a number, for example with Double.parseDouble, throws on null or non-numeric text, so
     * callers must guard for absent values.
     */
    public static class PostageBean {

        private String spend;
        private String subtract;
        private String start;
        private String name;
        /**
         * Separate from ProductBean.type, which is also a String. The two are never compared here.
         */
        private String type;
        private String every;

        public String getSpend() {
            return spend;
        }

        public void setSpend(String spend) {
            this.spend = spend;
        }

        public String getSubtract() {
            return subtract;
        }

        public void setSubtract(String subtract) {
            this.subtract = subtract;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEvery() {
            return every;
        }

        public void setEvery(String every) {
            this.every = every;
        }
    }
    /**
     * One entry of the inner lists in GoodsDetailsModel.productTpList. companyId and projectId are
     * Strings here, while ProductBean and ProductTpExtendListBean hold them as ints.
     */
    public static class ProductTpListBean {

        private int productTpId;
        private String companyId;
        private String projectId;
        /**
         * An int product id. Nothing here checks that it equals the productId of the ProductBean
         * in the same model.
         */
        private int productId;
        /**
         * Paired with tpCategoryName below. Nothing enforces that the id and the name agree.
         */
        private int tpCategoryId;
        private String productTpValue;
        private String productTpImg;
        /**
         * An int that reads 0 until set.
         */
        private int productTpLevel;
        /**
         * A String here but an int in ProductTpExtendListBean, so a delete flag read from the two
         * beans needs different handling.
         */
        private String isDeleted;
        private String createTime;
        private String updateTime;
        private String deleteTime;

        public String getTpCategoryName() {
            return tpCategoryName;
        }

        public void setTpCategoryName(String tpCategoryName) {
            this.tpCategoryName = tpCategoryName;
        }

        /**
         * Declared after its accessors, which Java permits for fields used inside methods.
         */
        private String tpCategoryName;

        public int getProductTpId() {
            return productTpId;
        }

        public void setProductTpId(int productTpId) {
            this.productTpId = productTpId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getTpCategoryId() {
            return tpCategoryId;
        }

        public void setTpCategoryId(int tpCategoryId) {
            this.tpCategoryId = tpCategoryId;
        }

        public String getProductTpValue() {
            return productTpValue;
        }

        public void setProductTpValue(String productTpValue) {
            this.productTpValue = productTpValue;
        }

        public String getProductTpImg() {
            return productTpImg;
        }

        public void setProductTpImg(String productTpImg) {
            this.productTpImg = productTpImg;
        }

        public int getProductTpLevel() {
            return productTpLevel;
        }

        public void setProductTpLevel(int productTpLevel) {
            this.productTpLevel = productTpLevel;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }
    }

    /**
     * Element type of GoodsDetailsModel.productTpExtendList. Unlike ProductBean, it carries price,
     * cost, inventory and locking counts as numbers, so unset values read as 0 or 0.0.
     */
    public static class ProductTpExtendListBean {

        private int companyId;
        private int projectId;
        /**
         * One String that this class never splits. Nothing checks that the ids it holds match
         * productTpId values in the productTpList entries.
         */
        private String productTpIds;
        private String lookNumOperation;
        /**
         * A double kept separately from ProductBean.productPrice. Neither value is derived from
         * the other.
         */
        private double productTpPrice;
        /**
         * An int separate from ProductBean.inventoryNum. Changing one does not change the other.
         */
        private int productTpInventory;
        private String productTpCode;
        private String inventoryOperation;
        private double productCost;
        private int productId;
        private String productSkuName;
        private String productSkuCode;
        /**
         * An int here, unlike the String isDeleted fields in ProductBean and ProductTpListBean.
         */
        private int isDeleted;
        private String createTime;
        private String updateTime;
        private String deleteTime;
        /**
         * An int here but a String in ProductBean.
         */
        private int lockingNum;
        private int isAgent;
        private double memberPrice;
        private String isPutOn;
        /**
         * An int that defaults to 0 when never set.
         */
        private int num;
        /**
         * An int here, while ProductBean.productTpExtendId is a String.
         */
        private int productTpExtendId;

        public int getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(int productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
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

        public String getProductTpIds() {
            return productTpIds;
        }

        public void setProductTpIds(String productTpIds) {
            this.productTpIds = productTpIds;
        }

        public double getProductTpPrice() {
            return productTpPrice;
        }

        public void setProductTpPrice(double productTpPrice) {
            this.productTpPrice = productTpPrice;
        }

        public int getProductTpInventory() {
            return productTpInventory;
        }

        public void setProductTpInventory(int productTpInventory) {
            this.productTpInventory = productTpInventory;
        }

        public String getProductTpCode() {
            return productTpCode;
        }

        public void setProductTpCode(String productTpCode) {
            this.productTpCode = productTpCode;
        }

        public double getProductCost() {
            return productCost;
        }

        public void setProductCost(double productCost) {
            this.productCost = productCost;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductSkuName() {
            return productSkuName;
        }

        public void setProductSkuName(String productSkuName) {
            this.productSkuName = productSkuName;
        }

        public String getProductSkuCode() {
            return productSkuCode;
        }

        public void setProductSkuCode(String productSkuCode) {
            this.productSkuCode = productSkuCode;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }

        public int getLockingNum() {
            return lockingNum;
        }

        public void setLockingNum(int lockingNum) {
            this.lockingNum = lockingNum;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getIsPutOn() {
            return isPutOn;
        }

        public void setIsPutOn(String isPutOn) {
            this.isPutOn = isPutOn;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getLookNumOperation() {
            return lookNumOperation;
        }

        public void setLookNumOperation(String lookNumOperation) {
            this.lookNumOperation = lookNumOperation;
        }

        public String getInventoryOperation() {
            return inventoryOperation;
        }

        public void setInventoryOperation(String inventoryOperation) {
            this.inventoryOperation = inventoryOperation;
        }

        public String getProductTpList() {
            return productTpList;
        }

        public void setProductTpList(String productTpList) {
            this.productTpList = productTpList;
        }

        /**
         * A String that shares its name with the outer class's nested List field. The two are
         * never linked.
         */
        private String productTpList;
    }

}
