/*
 * Carries the fields of one banner entry with plain accessors. The class does no ordering or
 * grouping itself; it only holds the group and sort values.
 */
package com.fenronex.app.entity;

/**
 * One entry shown by the live room's gift / welcome banner (GiftRootLayout).
 */
public class LiveGiftEntity {
    private String context;
    /**
     * group and sortNum are ints that default to 0 when not set, so an unset entry cannot be told
     * apart from one set to 0.
     */
    private int group;
    private int sortNum;
    private String giftName;
    private String userName;
    /**
     * type is free text, and this class fixes no allowed values for it.
     */
    private String type;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
