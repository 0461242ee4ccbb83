/*
 * Groups three separately typed records (a ProductBean, a ProductTpExtendBean and a
 * ShoppingCartBean) with one boolean flag in a single object. Each nested class is a static,
 * independent holder that keeps one private field per value behind a plain getter/setter pair, and
 * no method computes, validates or converts anything. The records repeat id fields such as
 * productId, productTpExtendId, companyId and projectId, but no code here compares or syncs them,
 * so any agreement between them is up to whoever fills the object. Getters hand back the stored
 * reference itself, so callers share any nested object they read. Unset primitives read as 0, 0.0
 * or false, and unset references read as null.
 */
package com.norbevo.baozhang.model;

public class ShoppingCartModel {

    /**
     * Null until setProduct is called; getProduct returns this same instance, so edits made
     * through it change this model.
     */
    private ProductBean product;
    /**
     * Its productTpExtendId is an int, while ProductBean keeps a field of the same name typed
     * Object, so comparing the two needs a cast and unboxing.
     */
    private ProductTpExtendBean productTpExtend;
    /**
     * Refers to the other two records only through id fields and holds no object reference to
     * them, so the product and productTpExtend set here are the only links this model carries.
     */
    private ShoppingCartBean shoppingCart;
    /**
     * Defaults to false, so a model whose setState was never called cannot be told apart from one
     * explicitly set to false.
     */
    private boolean State;

    public boolean isState() {
        return State;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setState(boolean State) {
        this.State = State;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductTpExtendBean getProductTpExtend() {
        return productTpExtend;
    }

    public void setProductTpExtend(ProductTpExtendBean productTpExtend) {
        this.productTpExtend = productTpExtend;
    }

    public ShoppingCartBean getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ShoppingCartBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    /**
     * Flat record with one private field per value: ids, counts and flags are int, prices are
     * double, and many other values are typed Object, so readers must cast those to whatever type
     * was stored.
     */
    public static class ProductBean {

        /**
         * Plain int, so 0 is both the default and a storable value; a zero here does not prove the
         * field was ever set.
         */
        private int productId;
        private int companyId;
        private int projectId;
        private int productCategoryId;
        /**
         * Typed Object, like many fields below: the stored object comes back as-is, or null when
         * never set, and callers cast it themselves, e.g. (Integer) getProductBrandId() throws
         * ClassCastException if a Double was stored.
         */
        private Object productBrandId;
        private String productThumbnail;
        /**
         * Typed Object, unlike productName and productDesc, so it cannot be used where a String is
         * expected without a cast or toString().
         */
        private Object productTitle;
        private String productDesc;
        private String productName;
        private String productImg;
        private Object productSpu;
        /**
         * Held as double, so a value such as 19.9 is stored as the nearest binary fraction; round
         * or format before display or equality checks.
         */
        private double productPrice;
        /**
         * Kept beside productPrice with no rule tying the two; nothing here requires it to be
         * higher or lower.
         */
        private double productCrossLinePrice;
        /**
         * An int, unlike the double prices above, so adding it to a price widens the result to
         * double, e.g. 19.9 + 5 gives 24.9.
         */
        private int postage;
        /**
         * No bounds check: setInventoryNum stores negative values as given, and nothing compares
         * this with buyingNum or buyNum.
         */
        private int inventoryNum;
        /**
         * Object here but int in ProductTpExtendBean.lockingNum, so copying across needs a cast
         * and unboxing, which throws NullPointerException when this is null.
         */
        private Object lockingNum;
        private Object salesVolume;
        /**
         * One of three separate int counts with similar names (this, buyNum below and
         * ShoppingCartBean.buyingNum); no code here keeps them equal.
         */
        private int buyingNum;
        private Object lookNum;
        private String productTags;
        private Object orderNum;
        /**
         * An int flag here while ProductTpExtendBean.isPutOn is Object; this class gives no
         * meaning to particular values.
         */
        private int isPutOn;
        private Object source;
        private Object isRecommend;
        private Object productCost;
        private Object isEnabledSalesnum;
        /**
         * isDeleted is an int in all three nested classes, and no getter filters on it, so callers
         * see whatever value was stored.
         */
        private int isDeleted;
        /**
         * The timestamp fields are Object here but createTime and updateTime are String in the
         * other two classes; deleteTime is Object in all three.
         */
        private Object createTime;
        private Object updateTime;
        private Object deleteTime;
        /**
         * An int flag kept beside the Object memberPrice; nothing ties the flag to whether
         * memberPrice is null.
         */
        private int isShowMemberPrice;
        /**
         * Object here but double in ProductTpExtendBean.memberPrice, so moving a value across
         * means checking for null, casting to Number and calling doubleValue().
         */
        private Object memberPrice;
        /**
         * Object here, whereas ShoppingCartBean.userId is an int.
         */
        private Object userId;
        private Object type;
        /**
         * sortRule through pageSize are untyped Object slots; nothing in this class uses them
         * beyond their getters and setters.
         */
        private Object sortRule;
        private Object sortord;
        private Object asc;
        private Object page;
        private Object pageSize;
        /**
         * Defaults to 0, so a product never given this count reads 0 rather than null, unlike the
         * Object fields around it.
         */
        private int buyNum;
        /**
         * The Large/Small pairs are independent Object values; nothing checks that a Large value
         * exceeds its Small partner.
         */
        private Object productPriceLarge;
        private Object productPriceSmall;
        private Object buyingNumLarge;
        private Object buyingNumSmall;
        private Object isExistTp;
        /**
         * Declared Object despite holding what the name calls a list, so iterating it needs an
         * instanceof check and a cast first.
         */
        private Object productTpExtendList;
        /**
         * Object here, while ProductTpExtendBean and ShoppingCartBean both hold productTpExtendId
         * as an int.
         */
        private Object productTpExtendId;
        private Object isJoinActivity;
        private Object isAgent;
        private Object designatedProductIds;
        private Object keyIdAndName;
        /**
         * Independent of the int productCategoryId above; nothing keeps the two consistent.
         */
        private Object productCategoryIds;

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

        public Object getProductBrandId() {
            // Returns the stored reference unchanged, with no default, so null comes back when the
            // value was never set.
            return productBrandId;
        }

        public void setProductBrandId(Object productBrandId) {
            this.productBrandId = productBrandId;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public void setProductThumbnail(String productThumbnail) {
            this.productThumbnail = productThumbnail;
        }

        public Object getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(Object productTitle) {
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

        public Object getProductSpu() {
            return productSpu;
        }

        public void setProductSpu(Object productSpu) {
            this.productSpu = productSpu;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            // Stores any double, including negatives, NaN or infinity, as given.
            this.productPrice = productPrice;
        }

        public double getProductCrossLinePrice() {
            return productCrossLinePrice;
        }

        public void setProductCrossLinePrice(double productCrossLinePrice) {
            this.productCrossLinePrice = productCrossLinePrice;
        }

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

        public Object getLockingNum() {
            return lockingNum;
        }

        public void setLockingNum(Object lockingNum) {
            this.lockingNum = lockingNum;
        }

        public Object getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(Object salesVolume) {
            this.salesVolume = salesVolume;
        }

        public int getBuyingNum() {
            return buyingNum;
        }

        public void setBuyingNum(int buyingNum) {
            this.buyingNum = buyingNum;
        }

        public Object getLookNum() {
            return lookNum;
        }

        public void setLookNum(Object lookNum) {
            this.lookNum = lookNum;
        }

        public String getProductTags() {
            return productTags;
        }

        public void setProductTags(String productTags) {
            this.productTags = productTags;
        }

        public Object getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Object orderNum) {
            this.orderNum = orderNum;
        }

        public int getIsPutOn() {
            return isPutOn;
        }

        public void setIsPutOn(int isPutOn) {
            this.isPutOn = isPutOn;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Object isRecommend) {
            this.isRecommend = isRecommend;
        }

        public Object getProductCost() {
            return productCost;
        }

        public void setProductCost(Object productCost) {
            this.productCost = productCost;
        }

        public Object getIsEnabledSalesnum() {
            return isEnabledSalesnum;
        }

        public void setIsEnabledSalesnum(Object isEnabledSalesnum) {
            this.isEnabledSalesnum = isEnabledSalesnum;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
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

        public int getIsShowMemberPrice() {
            return isShowMemberPrice;
        }

        public void setIsShowMemberPrice(int isShowMemberPrice) {
            this.isShowMemberPrice = isShowMemberPrice;
        }

        public Object getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(Object memberPrice) {
            this.memberPrice = memberPrice;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getSortRule() {
            return sortRule;
        }

        public void setSortRule(Object sortRule) {
            this.sortRule = sortRule;
        }

        public Object getSortord() {
            return sortord;
        }

        public void setSortord(Object sortord) {
            this.sortord = sortord;
        }

        public Object getAsc() {
            return asc;
        }

        public void setAsc(Object asc) {
            this.asc = asc;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public Object getProductPriceLarge() {
            return productPriceLarge;
        }

        public void setProductPriceLarge(Object productPriceLarge) {
            this.productPriceLarge = productPriceLarge;
        }

        public Object getProductPriceSmall() {
            return productPriceSmall;
        }

        public void setProductPriceSmall(Object productPriceSmall) {
            this.productPriceSmall = productPriceSmall;
        }

        public Object getBuyingNumLarge() {
            return buyingNumLarge;
        }

        public void setBuyingNumLarge(Object buyingNumLarge) {
            this.buyingNumLarge = buyingNumLarge;
        }

        public Object getBuyingNumSmall() {
            return buyingNumSmall;
        }

        public void setBuyingNumSmall(Object buyingNumSmall) {
            this.buyingNumSmall = buyingNumSmall;
        }

        public Object getIsExistTp() {
            return isExistTp;
        }

        public void setIsExistTp(Object isExistTp) {
            this.isExistTp = isExistTp;
        }

        public Object getProductTpExtendList() {
            // Returns the raw Object; callers must test its runtime type before casting to a
            // collection.
            return productTpExtendList;
        }

        public void setProductTpExtendList(Object productTpExtendList) {
            this.productTpExtendList = productTpExtendList;
        }

        public Object getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(Object productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        public Object getIsJoinActivity() {
            return isJoinActivity;
        }

        public void setIsJoinActivity(Object isJoinActivity) {
            this.isJoinActivity = isJoinActivity;
        }

        public Object getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(Object isAgent) {
            this.isAgent = isAgent;
        }

        public Object getDesignatedProductIds() {
            return designatedProductIds;
        }

        public void setDesignatedProductIds(Object designatedProductIds) {
            this.designatedProductIds = designatedProductIds;
        }

        public Object getKeyIdAndName() {
            return keyIdAndName;
        }

        public void setKeyIdAndName(Object keyIdAndName) {
            this.keyIdAndName = keyIdAndName;
        }

        public Object getProductCategoryIds() {
            return productCategoryIds;
        }

        public void setProductCategoryIds(Object productCategoryIds) {
            this.productCategoryIds = productCategoryIds;
        }
    }

    /**
     * Concretely typed record tied to a product only by the int productId, with int counts, double
     * prices and String timestamps where ProductBean often uses Object.
     */
    public static class ProductTpExtendBean {

        /**
         * An int, so 0 is the default and a stored 0 looks the same as an unset id.
         */
        private int productTpExtendId;
        private int companyId;
        private int projectId;
        /**
         * A single String despite the plural name; this class neither splits nor parses it, so its
         * format is set by whoever fills it.
         */
        private String productTpIds;
        /**
         * A double like ProductBean.productPrice; nothing here relates the two prices.
         */
        private double productTpPrice;
        /**
         * No bounds check; setProductTpInventory stores negative values unchanged.
         */
        private int productTpInventory;
        private String productTpCode;
        /**
         * A double here but Object in ProductBean.productCost.
         */
        private double productCost;
        private int productId;
        /**
         * The name and code are free Strings that stay null until set; no format is checked.
         */
        private String productSkuName;
        private String productSkuCode;
        private int isDeleted;
        private String createTime;
        private String updateTime;
        private Object deleteTime;
        /**
         * An int here, so it reads 0 when unset, while ProductBean.lockingNum reads null.
         */
        private int lockingNum;
        /**
         * An int here, but Object in ProductBean.isAgent.
         */
        private int isAgent;
        private double memberPrice;
        /**
         * Object here, although ProductBean.isPutOn is an int.
         */
        private Object isPutOn;
        /**
         * Defaults to 0 and is held separately from ShoppingCartBean.buyingNum and
         * ProductBean.buyNum, with nothing syncing them.
         */
        private int num;
        private Object lookNumOperation;
        private Object inventoryOperation;
        /**
         * Object slot; like ProductBean.productTpExtendList it needs an instanceof check and a
         * cast before use as a collection.
         */
        private Object productTpList;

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

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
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

        public Object getIsPutOn() {
            return isPutOn;
        }

        public void setIsPutOn(Object isPutOn) {
            this.isPutOn = isPutOn;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Object getLookNumOperation() {
            return lookNumOperation;
        }

        public void setLookNumOperation(Object lookNumOperation) {
            this.lookNumOperation = lookNumOperation;
        }

        public Object getInventoryOperation() {
            return inventoryOperation;
        }

        public void setInventoryOperation(Object inventoryOperation) {
            this.inventoryOperation = inventoryOperation;
        }

        public Object getProductTpList() {
            return productTpList;
        }

        public void setProductTpList(Object productTpList) {
            this.productTpList = productTpList;
        }
    }

    /**
     * Row that points at the other records only by id (an int productTpExtendId and a String
     * productId) and holds no object references to them.
     */
    public static class ShoppingCartBean {

        private int shoppingCartId;
        private int companyId;
        private int projectId;
        /**
         * An int, so 0 when unset, which cannot be told apart from a stored id of 0.
         */
        private int productTpExtendId;
        /**
         * No lower bound; setBuyingNum stores 0 or negative values as given.
         */
        private int buyingNum;
        /**
         * An int here, but Object in ProductBean.userId.
         */
        private int userId;
        private String createTime;
        private String updateTime;
        private Object deleteTime;
        private int isDeleted;
        /**
         * The only String-typed productId of the three classes; to match ProductBean.productId,
         * e.g. "42" with 42, use String.valueOf on the int side, or Integer.parseInt here, which
         * throws NumberFormatException on null or non-numeric text.
         */
        private String productId;

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public void setShoppingCartId(int shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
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

        public int getProductTpExtendId() {
            return productTpExtendId;
        }

        public void setProductTpExtendId(int productTpExtendId) {
            this.productTpExtendId = productTpExtendId;
        }

        public int getBuyingNum() {
            return buyingNum;
        }

        public void setBuyingNum(int buyingNum) {
            this.buyingNum = buyingNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Stores the String as given, with no check that it holds digits.
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
