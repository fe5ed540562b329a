/*
 * Plain holder for one picture URL, stored and returned unchanged by its setter and getter.
 */
package com.fenronex.app.entity;

/**
 * One product banner picture.
 */
public class ShopPicsEntity {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
