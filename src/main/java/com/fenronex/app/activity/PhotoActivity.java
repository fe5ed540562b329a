/*
 * Pages through photos. initData reads a list of paths and a start position from the launching
 * intent, gives the list to PhotoPagerAdapter, and then jumps to that position.
 */
package com.fenronex.app.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.adapter.PhotoPagerAdapter;
import com.fenronex.app.common.MyActivity;

import java.util.ArrayList;

public final class PhotoActivity extends MyActivity {


    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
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
        ArrayList<String> photoList = getIntent().getStringArrayListExtra("path");
        // Defaults to the first page when no position is passed.
        int index = getIntent().getIntExtra("position", 0);

        mViewPager.setAdapter(new PhotoPagerAdapter(this, photoList));
        // Must follow setAdapter, since the pager can only select an item its adapter provides.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts the base class's status-bar font choice for this screen.
        return !super.statusBarDarkFont();
    }
}
