/*
 * Plain data holder for one cart line, carrying both SKU-level and product-level fields so a line
 * can show the product name and picture beside the chosen SKU. quantity defaults to 0 and
 * isListSelect to false, and no setter checks its input.
 */
package com.fenronex.app.entity;

/**
 * One cart line. isListSelect is local selection state.
 */
public class ShoppongCartListEntity {
    private String skuId;
    private String skuName;
    private String skuPic;
    /**
     * Kept as a string, so a line total such as 2 × "12.50" = 25.00 needs the text parsed first.
     */
    private String skuOrigPrice;
    private String productId;
    private String productName;
    private String productPic;
    /**
     * Defaults to 0 and accepts any int, including negatives.
     */
    private int quantity;
    private boolean isListSelect;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public String getSkuOrigPrice() {
        return skuOrigPrice;
    }

    public void setSkuOrigPrice(String skuOrigPrice) {
        this.skuOrigPrice = skuOrigPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isListSelect() {
        return isListSelect;
    }

    public void setListSelect(boolean listSelect) {
        isListSelect = listSelect;
    }
}
