/*
 * Holds one SKU line of an order: product and SKU names, picture, unit price and quantity. Nothing
 * here computes a line total.
 */
package com.fenronex.app.entity;

/**
 * One SKU line of an order in the order list.
 */
public class OrderSkuEntity {
    private String skuId;
    private String productName;
    private String skuName;
    private String skuPic;
    /**
     * The unit price is text while skuQuantity is an int, so a line total needs a parse:
     * BigDecimal "12.50" times 2 gives 25.00.
     */
    private String skuUnitPrice;
    /**
     * Reads 0 when not set.
     */
    private int skuQuantity;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getSkuUnitPrice() {
        return skuUnitPrice;
    }

    public void setSkuUnitPrice(String skuUnitPrice) {
        this.skuUnitPrice = skuUnitPrice;
    }

    public int getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(int skuQuantity) {
        this.skuQuantity = skuQuantity;
    }
}
