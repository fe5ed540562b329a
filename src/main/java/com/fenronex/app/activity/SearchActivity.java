/*
 * Runs a search screen in one of two modes chosen by the launching intent: a tabbed pager of three
 * search fragments, or a single paged list of shop items fed by the presenter. initView reads the
 * mode and the shop id from the intent. initData then shows one of the two containers and wires up
 * the search field. In list mode, getDate sends mPage, shopID and name to the presenter, and
 * onsearchSuccess or onError settles the refresh layout; mIsLoadMore tells the callback whether to
 * append or replace. In tab mode the search text is posted as an EventBus event instead of being
 * requested directly.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fenronex.app.R;
import com.fenronex.app.adapter.SearchShopAdapter;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.evbus.SeachEvbus;
import com.fenronex.app.fragment.SearchLiveFragment;
import com.fenronex.app.fragment.SearchShopFragment;
import com.fenronex.app.fragment.SearchShoppingFragment;
import com.fenronex.app.model.SeachView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.SeachPresenter;
import com.fenronex.app.utils.PhoneUtils;
import com.fenronex.app.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends MvpActivity<SeachPresenter> implements SeachView {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tl;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_finsh)
    TextView mFInsh;
    @BindView(R.id.iv_dea)
    ImageView mDea;
    @BindView(R.id.ll_all)
    LinearLayout mLinearLayout;
    @BindView(R.id.edit_text)
    EditText mEditText;
    private SearchShopAdapter mAdapter;
    private View emptyView;
    /**
     * True selects the tabbed mode; it is read once in initView and defaults to false when the
     * extra is absent.
     */
    private  boolean  isShow;
    /**
     * Caches the pager's fragments, one slot per title; Adapter.getItem fills each slot lazily.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private final String[] mFragmentTitles = new String[]{
            "直播",
            "店铺",
            "宝贝"
    };
    /**
     * Shop id from the intent, passed unchanged with every search request and event; it is null if
     * the extra is missing.
     */
    public String shopID;
    /**
     * Next page to request; it is reset to 1 on refresh or a new list search and advances only
     * after a non-empty page arrives.
     */
    private int mPage = 1;
    /**
     * Set just before a load-more request so onsearchSuccess appends instead of replacing; the
     * next result or error clears it.
     */
    private boolean mIsLoadMore;

    /**
     * Last submitted search text; it is null until the first search action, so a pull-to-refresh
     * before then sends a null name.
     */
    public String name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
       isShow = getIntent().getBooleanExtra("isShow",false);
       shopID = getIntent().getStringExtra("shopID");
    }


    /**
     * Sets up list mode only, because initData calls it just when isShow is false; mAdapter and
     * emptyView stay null in tab mode.
     */
    private void serAdapter() {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it when a first page is empty or a request fails.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("没有找到相关内容，换个词试试吧~");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SearchShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh starts over from page 1 and clears any earlier no-more-data state, so
        // loading more works again.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getDate();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mIsLoadMore = true;
                getDate();

            }
        });

        // A child click opens the detail screen for that row's product id, passed as a string, and
        // closes this search screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopListItemEntity> data = adapter.getData();
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("productId", data.get(position).getProductId() + "");
                startActivity(intent);
                finish();
            }
        });
    }

    private void getDate() {
        // The same request serves refresh, load-more and new searches; only mPage and mIsLoadMore
        // tell them apart.
        getPresenter().search(mPage,shopID,name);

    }

    @Override
    protected void initData() {
        // Tab mode hides the list and binds the pager; each fragment reads the edit text when it
        // is first built, so it starts with whatever text is present then.
        if (isShow){
            mLinearLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
            tl.setViewPager(mViewPager);
        }else {
            mLinearLayout.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
               serAdapter();


        }
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action triggers a search; returning false leaves the
                // event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isShow){
                        // Tab mode ignores empty text and posts the text and shop id as an event,
                        // while list mode searches even with empty text, starting again from page
                        // 1.
                        if (!TextUtils.isEmpty(v.getText().toString())){
                            name = v.getText().toString();
                            EventBus.getDefault().post(new SeachEvbus(name,shopID));
                        }
                    }else {
                        name = v.getText().toString();
                        mPage = 1;
                        getDate();
                        mSmartRefreshLayout.resetNoMoreData();
                    }
                    PhoneUtils.hideSoftKeyboard(SearchActivity.this);
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                if (StringUtils.isEmpty(s.toString())) {
                    mDea.setVisibility(View.GONE);

                } else {

                    mDea.setVisibility(View.VISIBLE);

                }
            }
        });

        mFInsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
    }

    @Override
    public void onsearchSuccess(BaseListEntity<ShopListItemEntity> result) {
        // The fields become null once the view bindings are cleared, so a result that arrives
        // after that is dropped.
        if (mSmartRefreshLayout == null) {
            return;

        }
        List<ShopListItemEntity> list = result.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A load-more page counts only with 1 to 20 items; for example, 12 items are appended
            // and mPage goes from 2 to 3, while an empty, null or larger page ends paging with no
            // more data.
            if (list != null && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {

            // A first page replaces the list; an empty or null result clears it and shows
            // emptyView, leaving mPage unchanged.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }

        // Runs on both paths, so it also ends any refresh spinner after a load-more result.
        mSmartRefreshLayout.finishRefresh();


    }

    @Override
    public void onsearchShopSuccess(BaseListEntity<ShopFollowInfoProfileEntity> result) {

    }

    @Override
    public void onsearchRoomSuccess(BaseListEntity<LiveListItemEntity> result) {

    }

    @Override
    public void onError(String message) {
        // Every failure shows the empty view and stops the refresh spinner, whether or not a
        // refresh was running.
        mAdapter.setEmptyView(emptyView);
        mSmartRefreshLayout.finishRefresh();
        // A failed page closes the footer and ends the load-more, so the next refresh replaces the list.
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mSmartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_seach_title;
    }

    @Override
    protected SeachPresenter createPresenter() {
        return new SeachPresenter();
    }


    /**
     * Pager adapter with one page per entry in mFragmentTitles; getItem builds each fragment once
     * and then returns the cached one.
     */
    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the live fragment, position 1 the shopping fragment and any other
            // position the shop fragment, which also receives shopID; each starts with the current
            // search text.
            Fragment fragment = mFragments[position];
            if (fragment == null) {
                if (position == 0) {
                    fragment = SearchLiveFragment.newInstance(mEditText.getText().toString());
                } else if (position == 1) {
                    fragment = SearchShoppingFragment.newInstance(mEditText.getText().toString());
                } else {
                    fragment = SearchShopFragment.newInstance(mEditText.getText().toString(),shopID);
                }
                mFragments[position] = fragment;
            }
            return fragment;
        }

    }
}
