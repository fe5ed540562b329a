/*
 * Holds a product's header fields and its shop link. productDetail stays raw text until a caller
 * parses it into blocks. The accessors are plain, so neither the shelf status nor the prices are
 * checked.
 */
package com.fenronex.app.entity;

/**
 * Product header of the product detail. productShelfStatus 201 means on sale; productDetail
 * is a JSON array of ProductDetailEntity blocks kept as text.
 */
public class ShopInfoEntity {
    private String productId;
    private String productName;
    /**
     * Both prices are text, so comparing them needs a numeric parse. As text, "129.00" sorts below
     * "99.00" because '1' comes before '9'.
     */
    private String productMarketPrice;
    private String productOrigPrice;
    /**
     * This is an int, so the on-sale test is productShelfStatus == 201. A missing value reads as
     * 0.
     */
    private int productShelfStatus;
    /**
     * Parse this as a JSON array before use. A null or empty string is not a valid array.
     */
    private String productDetail;
    private String shopId;
    private String shopName;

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

    public String getProductMarketPrice() {
        return productMarketPrice;
    }

    public void setProductMarketPrice(String productMarketPrice) {
        this.productMarketPrice = productMarketPrice;
    }

    public String getProductOrigPrice() {
        return productOrigPrice;
    }

    public void setProductOrigPrice(String productOrigPrice) {
        this.productOrigPrice = productOrigPrice;
    }

    public int getProductShelfStatus() {
        return productShelfStatus;
    }

    public void setProductShelfStatus(int productShelfStatus) {
        this.productShelfStatus = productShelfStatus;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
