/*
 * Groups the details for a live pull: a master flag, product id, share parameters, a follow flag,
 * an info block, a product list and play URL data. Each has a getter and setter. Nested objects
 * and the list are stored by reference, exactly as set.
 */
package com.fenronex.app.entity;

import java.util.List;

public class LivePullDetailsEntity {
    private boolean isMaster;
    private String productId;
    private ShareParamsEntity shareParams;

    public ShareParamsEntity getShareParams() {
        return shareParams;
    }

    public void setShareParams(ShareParamsEntity shareParams) {
        this.shareParams = shareParams;
    }

    /**
     * Boolean accessors use the is-prefix form, so the getter is isMaster and the setter is
     * setMaster, not getIsMaster.
     */
    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String cc;
    private boolean isFollow;

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * Same naming pattern as the master flag: isFollow reads it and setFollow writes it.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public LivePullDetailsInfoEntity getInfo() {
        return info;
    }

    public void setInfo(LivePullDetailsInfoEntity info) {
        this.info = info;
    }

    public List<LivePullDetailsProductsEntity> getProducts() {
        return products;
    }

    public void setProducts(List<LivePullDetailsProductsEntity> products) {
        this.products = products;
    }

    public LivePullDetailsURLEntity getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(LivePullDetailsURLEntity playUrl) {
        this.playUrl = playUrl;
    }

    private LivePullDetailsInfoEntity info;
    /**
     * The product list is null until set, and the getter returns it without substituting a
     * default.
     */
    private List<LivePullDetailsProductsEntity> products;
    private LivePullDetailsURLEntity playUrl;
}
