/*
 * Carries one product group record as plain fields, with a getter and setter for each; nothing
 * here validates, converts or orders the values.
 */
package com.fenronex.app.entity;

public class ShopHomeEntity {


    /**
     * groupId : 1

     * groupName : 麝香
     * groupPic :
     * groupCategories : []
     * groupStatus : 1
     * groupVisible : 1
     * groupSort : 1
     * groupCreateTime : 1543159269962
     */

    private String groupId;
    private String groupName;
    private String groupPic;
    /**
     * The sample shows categories as an array, yet the field is a String, so whatever fills it
     * must supply text rather than a list.
     */
    private String groupCategories;
    /**
     * The three int fields default to 0 when never set, while the sample shows 1 for each.
     */
    private int groupStatus;
    private int groupVisible;
    /**
     * Nothing here sorts by this value, so callers that want groups in order must sort on it
     * themselves.
     */
    private int groupSort;
    /**
     * The sample is a millisecond count kept as text, so parse it to long before comparing: as
     * strings "999" sorts after "1000".
     */
    private String groupCreateTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getGroupCategories() {
        return groupCategories;
    }

    public void setGroupCategories(String groupCategories) {
        this.groupCategories = groupCategories;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupVisible() {
        return groupVisible;
    }

    public void setGroupVisible(int groupVisible) {
        this.groupVisible = groupVisible;
    }

    public int getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(int groupSort) {
        this.groupSort = groupSort;
    }

    public String getGroupCreateTime() {
        return groupCreateTime;
    }

    public void setGroupCreateTime(String groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }
}
