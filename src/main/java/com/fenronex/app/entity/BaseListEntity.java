package com.fenronex.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of items inside a BaseResponse's data: {"list": [...], "total": 12}, where total is the
 * number of items over all pages.
 */
public class BaseListEntity<T> {

    private List<T> list;
    private int total;

    public int getTotal() {
        return total;
    }

    /**
     * Never null: a page without a list gives an empty, mutable list.
     */
    public List<T> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
