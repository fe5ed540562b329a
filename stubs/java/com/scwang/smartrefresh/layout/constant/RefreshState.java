package com.scwang.smartrefresh.layout.constant;

/** Stand-in for the SmartRefreshLayout library (not served here): the steps a header or footer is told about. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
