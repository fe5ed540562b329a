/*
 * Holds two public strings, seachName then shopID, in constructor order.
 */
package com.fenronex.app.evbus;

public class SeachEvbus {

    public String seachName, shopID;

    public SeachEvbus(String seachName,String shopID) {
        this.seachName = seachName;
        this.shopID = shopID;
    }
}
