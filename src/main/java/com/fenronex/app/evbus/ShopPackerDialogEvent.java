/*
 * Pairs attrValueId with attrName, taken in that order; both fields stay public.
 */
package com.fenronex.app.evbus;

public class ShopPackerDialogEvent {

    public String attrValueId, attrName;

    public ShopPackerDialogEvent(String attrValueId, String attrName) {
        this.attrValueId = attrValueId;
        this.attrName = attrName;
    }

}
