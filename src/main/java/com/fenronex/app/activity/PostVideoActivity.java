/*
 * Shows the activity_post_video layout with no title view; initView and initData are empty, so the
 * page sets up no views or data.
 */
package com.fenronex.app.activity;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;

public class PostVideoActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_video;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
