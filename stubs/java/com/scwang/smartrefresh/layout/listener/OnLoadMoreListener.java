package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the SmartRefreshLayout library (not served here): called when loading more starts (pull-up released). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
