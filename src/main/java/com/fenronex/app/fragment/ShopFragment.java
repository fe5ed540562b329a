/*
 * Builds the shop home screen: a tab strip over a pager of product-list pages, plus a badge
 * showing how many items are in the cart. initView registers the fragment with EventBus, and
 * onDestroy unregisters it. initData asks the presenter for the cart count and for the category
 * groups, and the presenter answers through the ShopView callbacks. The category reply puts a
 * recommended entry in front of the groups, sizes the page cache and installs the inner Adapter.
 * Each AddShopCarEvent asks for the cart count again, so the badge follows items added elsewhere.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronex.app.R;
import com.fenronex.app.activity.SearchActivity;
import com.fenronex.app.activity.ShoppingCartActivity;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShopTabListEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.model.ShopView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:商城首页
 **/

public class ShopFragment extends MvpLazyFragment<ShopPresenter> implements ShopView {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_car_number)
    TextView mCarNumber;
    /**
     * Cache of page fragments indexed by tab position, so each page is created once. It stays null
     * until the category reply sets its size, and Adapter.getItem reads it only after that.
     */
    private Fragment[] mFragments;
    /**
     * Tab entries that supply the page titles. They are filled from the category reply, with the
     * recommended entry at index 0.
     */
    private List<ShopTabListEntity> mEntity = new ArrayList<>();

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    protected void initView() {
        // The subscription has to be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_cart, R.id.main_fragment_search})
    public void onclick(View v) {
        // The cart row opens the shopping cart. The search box opens SearchActivity with the
        // "isShow" extra set to true.
        switch (v.getId()) {
            case R.id.rl_cart:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.main_fragment_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        // The two requests are independent and may finish in either order. The badge is set in
        // ongetItemsCountSuccess and the tabs in ongetCategoryGroupListSuccess.
        getPresenter().getItemsCount();
        getPresenter().getCategoryGroupList();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_shop_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onShopRecommendListSuccess(BaseListEntity<ShopListItemEntity> baseListEntity) {
    }

    @Override
    public void onShopRecommendListError(String msg) {

    }

    @Override
    public void ongetCategoryGroupListSuccess(BaseListEntity<ShopTabListEntity> baseListEntity) {
        // An entry with only a name ("推荐") is inserted at index 0, so the first page is the
        // recommended list. For example, three groups from the server give four tabs: the
        // recommended tab at 0 and the groups at 1 to 3.
        List<ShopTabListEntity> list = baseListEntity.getList();
        ShopTabListEntity entity = new ShopTabListEntity();
        entity.setGroupName("推荐");
        list.add(0, entity);
        mEntity.addAll(list);
        // The cache is sized to the full list, including the inserted entry, so every position up
        // to getCount() - 1 has a slot.
        mFragments = new Fragment[list.size()];
        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views. The dividers go between those tabs, inset by 20 px.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(20);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_vertical));
        // The adapter is set before setupWithViewPager so that the tabs can be built from the
        // adapter's page count and titles.
        mViewPager.setAdapter(new Adapter(getChildFragmentManager(), list));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class Adapter extends FragmentPagerAdapter {

        private List<ShopTabListEntity> mList;

        public Adapter(FragmentManager fm, List<ShopTabListEntity> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment built earlier is returned as it is, and only an empty slot creates a new
            // one.
            Fragment fragment = mFragments[position];
            if (fragment == null) {
                // Position 0 is the inserted entry, which has no group id, so it gets the
                // recommended list. Every other position gets a list for its own group id.
                if (position == 0) {
                    fragment = ShopRecommendListFragment.newInstance();
                } else {
                    fragment = ShopListFragment.newInstance(mList.get(position).getGroupId());
                }
                mFragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mEntity and not from mList. After the first reply both hold the
            // same entries in the same order.
            return mEntity.get(position).getGroupName();
        }
    }

    @Override
    public void getListByGroupId(BaseListEntity<ShopListItemEntity> listEntity) {

    }

    @Override
    public void ongetItemsCountSuccess(int data) {
        // With a count of 0 the badge is hidden. Above 99 it shows dots, and otherwise the number
        // itself: 5 shows "5" and 120 shows "· · ·". A negative count falls through to the last
        // branch and is shown as it is.
        if (data == 0) {
            mCarNumber.setVisibility(View.GONE);
        } else if (data > 99) {
            mCarNumber.setVisibility(View.VISIBLE);
            mCarNumber.setText("· · ·");
        } else {
            mCarNumber.setVisibility(View.VISIBLE);
            mCarNumber.setText("" + data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddShopCarEvent(AddShopCarEvent event) {
        // The handler runs on the main thread and only asks for the count again. The badge changes
        // when ongetItemsCountSuccess is called back.
        getPresenter().getItemsCount();
    }

    @Override
    public void onDestroy() {
        // The fragment is unregistered before the base teardown, which ends the subscription
        // started in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
