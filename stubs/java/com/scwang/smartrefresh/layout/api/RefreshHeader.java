package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Stand-in for the SmartRefreshLayout library (not served here): a header view shown above the content while pulling and refreshing. */
public interface RefreshHeader {

    View getView();

    /** Background and text colours, see {@link RefreshLayout#setPrimaryColorsId}. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
