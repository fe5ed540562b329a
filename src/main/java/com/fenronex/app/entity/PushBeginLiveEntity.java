/*
 * Holds the data for starting a live push: share parameters, a room id, the cc value and a publish
 * URL, each with a getter and setter.
 */
package com.fenronex.app.entity;

import android.os.Parcel;

public class PushBeginLiveEntity {
    private ShareParamsEntity shareParams;

    public ShareParamsEntity getShareParams() {
        return shareParams;
    }

    public void setShareParams(ShareParamsEntity shareParams) {
        this.shareParams = shareParams;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    private String roomId;
    private String cc;
    private String publishUrl;

    /**
     * Reads publishUrl, cc and roomId from the Parcel in that order; shareParams is not read and
     * stays null.
     */
    protected PushBeginLiveEntity(Parcel in) {

        publishUrl = in.readString();
        cc = in.readString();
        roomId = in.readString();

    }



}
