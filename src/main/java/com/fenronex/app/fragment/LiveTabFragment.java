/*
 * Builds the live home screen as a scrollable tab strip over a view pager. initView adds the two
 * fixed pages and wires the adapter and tabs; initData asks the presenter for categories.
 * ongetCategoriesSuccess then appends one page per category to the shared title and fragment lists
 * and notifies the adapter, which reads those lists by position.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.activity.SearchActivity;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.LivePushCategoriesEntity;
import com.fenronex.app.model.LiveTsnView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.LiveTabPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:直播首页
 * Tabs over a ViewPager: "热门" and "关注" first, then one LiveOtherFragment page per live
 * category from the backend. The search entry opens SearchActivity on its live/shop/goods tabs.
 */
public class LiveTabFragment extends MvpLazyFragment<LiveTabPresenter> implements LiveTsnView {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_live_search)
    View mSearch;

    /**
     * Page titles and fragments, index for index; category pages are appended after the two
     * fixed ones.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created once in initView and reused; the category callback calls notifyDataSetChanged on it,
     * so it must exist before that reply arrives.
     */
    private Adapter mAdapter;

    public static LiveTabFragment newInstance() {
        return new LiveTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_tab;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_live_tab_title;
    }

    @Override
    protected void initView() {
        // The two fixed pages are added before the adapter is set, so the pager starts with a
        // count of 2 and category pages take positions 2 onward.
        mTitles.add("热门");
        mFragments.add(LiveHotFragment.newInstance());
        mTitles.add("关注");
        mFragments.add(LiveAttentionFragment.newInstance());
        // Uses the child fragment manager because these pages live inside this fragment, not
        // directly in the activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Scrollable mode lets any number of category tabs fit without squeezing their labels.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Must run after setAdapter; the tabs follow the adapter when categories are added.
        mTabLayout.setupWithViewPager(mViewPager);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The reply comes back through ongetCategoriesSuccess, which needs mAdapter from initView
        // to be set.
        getPresenter().getCategories();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's choice for this screen: status bar handling is off where the
        // base turns it on, and on where the base turns it off.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected LiveTabPresenter createPresenter() {
        return new LiveTabPresenter();
    }

    @Override
    public void ongetCategoriesSuccess(CategoriesLivePushEntity entity) {
        // A response arriving after the views are unbound is dropped.
        if (mViewPager == null || entity == null || entity.getList() == null) {
            return;
        }
        // Titles and fragments are appended in the same loop, so index i in one list always
        // matches index i in the other; three categories, for example, grow both lists from 2 to
        // 5.
        for (LivePushCategoriesEntity category : entity.getList()) {
            mTitles.add(category.getCategoryName());
            // Each page gets its category id, and the category name is used only as the tab title.
            mFragments.add(LiveOtherFragment.newInstance(category.getCategoryId()));
        }
        // Without this the pager keeps its old count and the new tabs never appear; the tab layout
        // rebuilds its tabs from the adapter's titles.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void ongetHotListSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {

    }

    @Override
    public void ongetCategoryGroupListSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void ongetListByCategoryIdSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {

    }

    @Override
    public void ongetFollowListSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    /**
     * Backs the pager with the two lists; FragmentPagerAdapter keeps created pages in the fragment
     * manager, so getItem is asked for a position only the first time that page is needed.
     */
    class Adapter extends FragmentPagerAdapter {

        Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in mFragments rather than creating a new one, so the list
            // and the manager share the same fragment objects.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, which is why both lists must stay the same length.
            return mTitles.get(position);
        }
    }
}
