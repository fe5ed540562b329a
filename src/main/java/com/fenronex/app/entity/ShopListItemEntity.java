/*
 * Holds one product entry for a shop list plus a selection flag, and implements Parcelable so the
 * platform can pass it between components in a Bundle or Intent. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and CREATOR is what the platform
 * calls to rebuild an instance.
 */
package com.fenronex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopListItemEntity implements Parcelable {

    /**
     * Written to the parcel last, after the five product fields, so a selection made in one
     * component survives the trip.
     */
    private boolean isSelect;

    private long productId;
    private String productName;
    private String productPic;
    private String productOrigPrice;
    private String productMarketPrice;

    /**
     * This protected constructor is the class's only one, so code outside the package and its
     * subclasses obtains instances through CREATOR.
     */
    protected ShopListItemEntity(Parcel in) {
        productId = in.readLong();
        productName = in.readString();
        productPic = in.readString();
        productOrigPrice = in.readString();
        productMarketPrice = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is long, four strings, then byte, mirroring the constructor; add a new field at
        // the same position in both, or every later value is read shifted.
        dest.writeLong(productId);
        dest.writeString(productName);
        dest.writeString(productPic);
        dest.writeString(productOrigPrice);
        dest.writeString(productMarketPrice);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ShopListItemEntity> CREATOR = new Creator<ShopListItemEntity>() {
        @Override
        public ShopListItemEntity createFromParcel(Parcel in) {
            return new ShopListItemEntity(in);
        }

        @Override
        public ShopListItemEntity[] newArray(int size) {
            // Returns an array of nulls, which the platform fills when unparceling arrays of this
            // type.
            return new ShopListItemEntity[size];
        }
    };

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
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

    public String getProductOrigPrice() {
        return productOrigPrice;
    }

    public void setProductOrigPrice(String productOrigPrice) {
        this.productOrigPrice = productOrigPrice;
    }

    public String getProductMarketPrice() {
        return productMarketPrice;
    }

    public void setProductMarketPrice(String productMarketPrice) {
        this.productMarketPrice = productMarketPrice;
    }
}
