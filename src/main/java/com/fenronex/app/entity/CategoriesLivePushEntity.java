/*
 * Wraps a single list of live-push category entries behind one getter and setter pair.
 */
package com.fenronex.app.entity;

import java.util.List;

public class CategoriesLivePushEntity {
    private List<LivePushCategoriesEntity> list;

    public List<LivePushCategoriesEntity> getList() {
        return list;
    }

    public void setList(List<LivePushCategoriesEntity> list) {
        this.list = list;
    }
}
