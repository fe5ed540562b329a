/*
 * Collects the details of one shop item: share parameters, sku list, sku attribute list, pictures,
 * general attributes and an info block. Each is stored by reference with its own getter and
 * setter. Lists stay null until set, so readers must handle a missing list.
 */
package com.fenronex.app.entity;

import java.util.List;

public class ShopDetailsEntity {
    public ShareParamsEntity getShareParams() {
        return shareParams;
    }

    public void setShareParams(ShareParamsEntity shareParams) {
        this.shareParams = shareParams;
    }

    private ShareParamsEntity shareParams;
    public List<ShopSkusEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<ShopSkusEntity> skus) {
        this.skus = skus;
    }

    private List<ShopSkusEntity> skus;
    /**
     * Sku attributes are kept in a list separate from the skus themselves; this class does not
     * link the two.
     */
    public List<ShopSkuAttrsEntity> getSkuAttrs() {
        return skuAttrs;
    }

    public void setSkuAttrs(List<ShopSkuAttrsEntity> skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    private List<ShopSkuAttrsEntity> skuAttrs;

    public List<ShopPicsEntity> getPics() {
        return pics;
    }

    public void setPics(List<ShopPicsEntity> pics) {
        this.pics = pics;
    }

    private List<ShopPicsEntity> pics;

    public List<ShopAttrsEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<ShopAttrsEntity> attrs) {
        this.attrs = attrs;
    }

    private List<ShopAttrsEntity> attrs;
    public ShopInfoEntity getInfo() {
        return info;
    }

    public void setInfo(ShopInfoEntity info) {
        this.info = info;
    }

    private ShopInfoEntity info;
}
