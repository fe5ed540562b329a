/*
 * Nests the express record under the company name and tracking number. The three fields are
 * independent and are set one at a time.
 */
package com.fenronex.app.entity;

/**
 * Shipping part of an order detail: express company, tracking number and the express record.
 */
public class OrderDetailShippEntity {
    private String expressName;
    private String expressNum;
    /**
     * This is null until it is set, so check it before reading the nested record.
     */
    private OrderDetailShippExpressEntity express;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public OrderDetailShippExpressEntity getExpress() {
        return express;
    }

    public void setExpress(OrderDetailShippExpressEntity express) {
        this.express = express;
    }
}
