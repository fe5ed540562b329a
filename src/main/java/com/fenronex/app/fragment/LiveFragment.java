/*
 * Hosts two live-list tabs in a ViewPager linked to a SlidingTabLayout: position 0 holds a
 * LiveTabFragment and position 1 a LiveAttentionFragment. The inner adapter creates each page the
 * first time it is asked for and keeps it in mFragments. It takes the tab count from that array's
 * length and the titles from mFragmentTitles, so the two arrays must stay the same size.
 */
package com.fenronex.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronex.app.R;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.common.MyLazyFragment;

public class LiveFragment extends MyLazyFragment<MainActivity> {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tl;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Cache of the tab pages by position; its length of 2 is also the page count the adapter
     * reports.
     */
    private final Fragment[] mFragments = new Fragment[2];
    private final String[] mFragmentTitles = new String[]{"热门","关注"};

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_live_title;
    }

    @Override
    protected void initView() {
        // Pages live in the child fragment manager, so they belong to this fragment, and the tab
        // strip is linked after the adapter is set so it can take the titles from it.
        mViewPager.setAdapter(new Adapter(getChildFragmentManager()));
        tl.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }


    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the follow-list tab; a created page is stored so
            // later calls return the same instance.
            Fragment fragment = mFragments[position];
            if (fragment == null) {
                if (position == 0) {
                    fragment = new LiveTabFragment();
                }else{
                    fragment = LiveAttentionFragment.newInstance();
                }
                mFragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }
    }







}
