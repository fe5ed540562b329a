/*
 * Follow screen that only supplies its layout and returns 0 from getTitleId; view setup and data
 * loading are empty.
 */
package com.fenronex.app.activity;

import com.hjq.base.BaseActivity;
import com.fenronex.app.R;

/**
 * desc   : 关注
 */
public class SubscriptionActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
