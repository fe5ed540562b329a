/*
 * Comment-list screen whose layout and title ids are both 0, whose presenter factory returns null,
 * and whose view and data setup do nothing.
 */
package com.fenronex.app.activity;

import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.mvp.MvpPresenter;

/**
 * @Description: 查看评论列表
 */
public class CommentListActivity extends MvpActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
