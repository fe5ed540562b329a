package com.chad.library.adapter.base.entity;

/** Stand-in for the BaseRecyclerViewAdapterHelper library (not served here): an item that tells BaseMultiItemQuickAdapter which layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
