package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Stand-in for the SmartRefreshLayout library (not served here): a footer view shown below the content while pulling up and loading more. */
public interface RefreshFooter {

    View getView();

    /** Background and text colours, see {@link RefreshLayout#setPrimaryColorsId}. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);

    /** Switches the footer to (or back from) its "no more data" look. */
    void setNoMoreData(boolean noMoreData);
}
