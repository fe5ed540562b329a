package com.fenronex.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.fragment.MyOrderListFragment;

/**
 * 我的订单：one MyOrderListFragment page per order status. The int extra "order_tab" picks the
 * starting tab: 0 all, 1 unpaid, 2 delivered, 3 pending, 4 comment; a missing extra opens all.
 */
public final class MyOrderListActivity extends MyActivity {

    /**
     * The titles are passed to MyOrderListFragment.newInstance, which maps them to status codes.
     */
    private final String[] mFragmentTitles = new String[]{"全部", "未支付", "待发货", "待收货", "待评价"};
    private final Fragment[] mFragments = new Fragment[mFragmentTitles.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_order_title;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("order_tab", 0));
    }

    @Override
    protected void initData() {

    }

    class Adapter extends FragmentPagerAdapter {

        Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each tab keeps the fragment made for it the first time.
            Fragment fragment = mFragments[position];
            if (fragment == null) {
                fragment = MyOrderListFragment.newInstance(mFragmentTitles[position]);
                mFragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }
    }
}
