/*
 * Plain data holder for one SKU, with server-supplied id, name, picture, original price, hash key,
 * stock and an integer flag, plus a quantity held on the device. Prices stay strings, so any
 * arithmetic on them needs parsing by the caller.
 */
package com.fenronex.app.entity;

/**
 * One SKU of a product. number is the quantity chosen in the package dialog; it is local
 * state (not sent by the server) and starts at 1, the dialog's lowest quantity.
 */
public class ShopSkusEntity {
    private String skuId;
    private String skuName;
    private String skuPic;
    private String skuOrigPrice;
    private String skuHashKey;
    private int skuStock;
    /**
     * Kept as an int rather than a boolean, so its range is whatever the server sends.
     */
    private int skuIsAuto;
    /**
     * Starts at 1 while skuStock defaults to 0, and the setter checks neither bound, so keeping
     * number between 1 and the stock is the caller's job.
     */
    private int number = 1;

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

    public String getSkuHashKey() {
        return skuHashKey;
    }

    public void setSkuHashKey(String skuHashKey) {
        this.skuHashKey = skuHashKey;
    }

    public int getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(int skuStock) {
        this.skuStock = skuStock;
    }

    public int getSkuIsAuto() {
        return skuIsAuto;
    }

    public void setSkuIsAuto(int skuIsAuto) {
        this.skuIsAuto = skuIsAuto;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
