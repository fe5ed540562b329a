package com.fenronex.app.entity;

/**
 * Play addresses of a live room; the player uses the RTMP one.
 */
public class LivePullDetailsURLEntity {
    private String rtmp;

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
