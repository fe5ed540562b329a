package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stand-in for the SmartRefreshLayout library (not served here): makes the header of every new SmartRefreshLayout. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
