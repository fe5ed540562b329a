/*
 * Pairs an int live status with a publish URL, each with a getter and setter; the status reads 0
 * until it is set.
 */
package com.fenronex.app.entity;

public class ResumeStreamEntity {
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    private int liveStatus;
    private String publishUrl;
}
