package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stand-in for the SmartRefreshLayout library (not served here): makes the footer of every new SmartRefreshLayout. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
