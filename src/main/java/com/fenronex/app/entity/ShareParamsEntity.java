/*
 * Carries four share strings and implements Parcelable by hand. writeToParcel writes them in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR is the
 * static factory Android uses to rebuild instances. A new field must go at the same position in
 * both methods, or later fields are read into the wrong slots.
 */
package com.fenronex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share card data (title, subtitle, link, picture). Parcelable because the live push setup page
 * hands it to the live page in the "shareParams" extra.
 */
public class ShareParamsEntity implements Parcelable {
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String sharePic;

    public ShareParamsEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ShareParamsEntity(Parcel in) {
        shareTitle = in.readString();
        shareSubTitle = in.readString();
        shareUrl = in.readString();
        sharePic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, subtitle, url, pic. writeString accepts null and readString returns
        // it, so unset fields stay null after the trip.
        dest.writeString(shareTitle);
        dest.writeString(shareSubTitle);
        dest.writeString(shareUrl);
        dest.writeString(sharePic);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ShareParamsEntity> CREATOR = new Creator<ShareParamsEntity>() {
        @Override
        public ShareParamsEntity createFromParcel(Parcel in) {
            return new ShareParamsEntity(in);
        }

        @Override
        public ShareParamsEntity[] newArray(int size) {
            // Android calls this to build arrays of these objects; every slot starts null.
            return new ShareParamsEntity[size];
        }
    };

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
