package com.scwang.smartrefresh.layout.api;

/** Stand-in for the SmartRefreshLayout library (not served here): what listeners and creators see of the layout. */
public interface RefreshLayout {

    /** Closes the refresh header after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the load-more footer after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Colour resources for header and footer: the first is the background, the second the text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
