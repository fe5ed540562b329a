/*
 * Holds one express shipment record: carrier code and name, tracking number, state, check flag,
 * raw data, and create and update times. Every field is a String and passes through its getter and
 * setter unchanged. Parsing of times, states or the data text is left to the caller.
 */
package com.fenronex.app.entity;

public class OrderDetailShippExpressEntity {
    private String expressCode;
    private String expressCreateTime;
    /**
     * The express data is a single String, so any structure inside it must be parsed by the
     * reader.
     */
    private String expressData;
    /**
     * A check flag kept as text rather than a boolean; no value is interpreted here.
     */
    private String expressIsCheck;
    private String expressNum;
    private String expressState;
    private String expressUpdateTime;
    private String expressName;

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressCreateTime() {
        return expressCreateTime;
    }

    public void setExpressCreateTime(String expressCreateTime) {
        this.expressCreateTime = expressCreateTime;
    }

    public String getExpressData() {
        return expressData;
    }

    public void setExpressData(String expressData) {
        this.expressData = expressData;
    }

    public String getExpressIsCheck() {
        return expressIsCheck;
    }

    public void setExpressIsCheck(String expressIsCheck) {
        this.expressIsCheck = expressIsCheck;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getExpressState() {
        return expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getExpressUpdateTime() {
        return expressUpdateTime;
    }

    public void setExpressUpdateTime(String expressUpdateTime) {
        this.expressUpdateTime = expressUpdateTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }
}
