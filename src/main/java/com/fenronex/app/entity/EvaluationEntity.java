/*
 * Gathers the data for one product evaluation: the order, product and sku it refers to, the sku's
 * name, quantity, prices, share reward, total and picture, plus a star count, comment text and
 * photo list. Each value that has accessors is returned exactly as set, with no checks. Prices,
 * totals and the star count are strings, so no arithmetic or range check happens here; the
 * quantity is the one numeric field.
 */
package com.fenronex.app.entity;

import java.util.List;

public class EvaluationEntity {

    /**
     * Returns the stored list itself, so a caller that changes it also changes this entity's
     * photos.
     */
    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    /**
     * Photo entries are plain strings; the setter stores the caller's list reference rather than a
     * copy.
     */
    private List<String> photo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String productId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String productName;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(int skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    public String getSkuMarketPrice() {
        return skuMarketPrice;
    }

    public void setSkuMarketPrice(String skuMarketPrice) {
        this.skuMarketPrice = skuMarketPrice;
    }

    public String getSkuOrigPrice() {
        return skuOrigPrice;
    }

    public void setSkuOrigPrice(String skuOrigPrice) {
        this.skuOrigPrice = skuOrigPrice;
    }

    public String getSkuUnitPrice() {
        return skuUnitPrice;
    }

    public void setSkuUnitPrice(String skuUnitPrice) {
        this.skuUnitPrice = skuUnitPrice;
    }

    public String getSkuShareReward() {
        return skuShareReward;
    }

    public void setSkuShareReward(String skuShareReward) {
        this.skuShareReward = skuShareReward;
    }

    public String getSkuAmountTotal() {
        return skuAmountTotal;
    }

    public void setSkuAmountTotal(String skuAmountTotal) {
        this.skuAmountTotal = skuAmountTotal;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    private String skuName;
    /**
     * Quantity is an int and may be set to zero or a negative value, since the setter does not
     * check it.
     */
    private int skuQuantity;
    private String skuMarketPrice;
    private String skuOrigPrice;
    private String skuUnitPrice;
    private String skuShareReward;
    private String skuAmountTotal;
    private String skuPic;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    private String skuId;

    public String getCommentStarCount() {
        return commentStarCount;
    }

    public void setCommentStarCount(String commentStarCount) {
        this.commentStarCount = commentStarCount;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * The star count is text, so a value such as "4" must be parsed by the reader before any
     * comparison.
     */
    private String commentStarCount;
    private String commentContent;
    private List<CommentImagesEntity> commentImages;
}
