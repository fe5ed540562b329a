/*
 * A plain bean: every field has a getter and a setter and there is no logic. Because it is
 * Serializable and holds only String and int fields, a whole list of these can be written into an
 * Intent extra.
 */
package com.fenronex.app.entity;

import java.io.Serializable;

/**
 * One SKU line on the order confirmation page, passed in the "list" extra.
 */
public class AddOrderShopIdSkusEntity implements Serializable {
    private String skuId;
    /**
     * skuId and quantity form the same pair that BabyorderRequitemEntity holds for a line of an
     * order request.
     */
    private int quantity;
    private String productPic;
    private String skuName;
    private String name;
    /**
     * The original price is kept as text, as received, and is not parsed here.
     */
    private String skuOrigPrice;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuOrigPrice() {
        return skuOrigPrice;
    }

    public void setSkuOrigPrice(String skuOrigPrice) {
        this.skuOrigPrice = skuOrigPrice;
    }
}
