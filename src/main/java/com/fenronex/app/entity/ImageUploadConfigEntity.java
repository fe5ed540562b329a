/*
 * Groups the four values needed to upload one image. Each is a String with plain accessors, and
 * nothing here checks them or joins them into a key.
 */
package com.fenronex.app.entity;

/**
 * Qiniu upload settings for one image: upload domain, bucket, key prefix and upload token.
 */
public class ImageUploadConfigEntity {
    private String url;
    private String bucket;
    private String keyPrefix;
    /**
     * The token is held exactly as given; this class neither refreshes it nor tracks its expiry.
     */
    private String token;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
