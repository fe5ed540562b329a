/*
 * Describes one sku line of an order and can be passed between Android components as a Parcel.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR exposes that constructor so the platform can rebuild instances
 * and arrays. The public no-arg constructor leaves every field at its default, to be filled
 * through the setters.
 */
package com.fenronex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailInfoSkusEntity implements Parcelable   {
    private String orderId;
    private String skuId;
    private String productId;
    private String productName;
    private String skuName;
    private int skuQuantity;
    private String skuMarketPrice;
    private String skuOrigPrice;
    private String skuUnitPrice;
    private String skuShareReward;
    private String skuAmountTotal;
    private String skuPic;

    public OrderDetailInfoSkusEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a mismatch shifts every later value; for example, if skuQuantity were read one
     * step earlier, it would take the slot written for skuName.
     */
    protected OrderDetailInfoSkusEntity(Parcel in) {
        orderId = in.readString();
        skuId = in.readString();
        productId = in.readString();
        productName = in.readString();
        skuName = in.readString();
        // The one int field, read with readInt to match the writeInt below; every other field uses
        // readString.
        skuQuantity = in.readInt();
        skuMarketPrice = in.readString();
        skuOrigPrice = in.readString();
        skuUnitPrice = in.readString();
        skuShareReward = in.readString();
        skuAmountTotal = in.readString();
        skuPic = in.readString();
    }
    /**
     * Android requires this static CREATOR on a Parcelable to rebuild objects; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<OrderDetailInfoSkusEntity> CREATOR = new Creator<OrderDetailInfoSkusEntity>() {
        @Override
        public OrderDetailInfoSkusEntity createFromParcel(Parcel in) {
            return new OrderDetailInfoSkusEntity(in);
        }

        @Override
        public OrderDetailInfoSkusEntity[] newArray(int size) {
            return new OrderDetailInfoSkusEntity[size];
        }
    };


    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.skuId);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.skuName);
        dest.writeInt(this.skuQuantity);
        dest.writeString(this.skuMarketPrice);
        dest.writeString(this.skuOrigPrice);
        dest.writeString(this.skuUnitPrice);
        dest.writeString(this.skuShareReward);
        dest.writeString(this.skuAmountTotal);
        dest.writeString(this.skuPic);


    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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
}
