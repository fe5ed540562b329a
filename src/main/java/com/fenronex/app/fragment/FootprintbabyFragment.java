/*
 * Fragment that shows a two-column staggered grid, backed by ShopFlashApapter, inside a
 * pull-to-refresh layout inflated from fragment_shop_list. initView installs both refresh
 * listeners and then calls setAdapter. setAdapter configures the layout manager, the adapter, the
 * item spacing and click handling on views that ButterKnife binds, so those views must be bound
 * before initView runs. A tap on a registered child view of any item opens ShopDetailsActivity,
 * and initData has an empty body.
 */
package com.fenronex.app.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.adapter.ShopFlashApapter;
import com.fenronex.app.common.MyLazyFragment;
import com.fenronex.app.widget.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FootprintbabyFragment extends MyLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ShopFlashApapter mAdapter;

    public static FootprintbabyFragment newInstance() {
        FootprintbabyFragment fragment = new FootprintbabyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 2000 ms; load-more below behaves the same
                // way.
                refreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });

        setAdapter();
    }

    private void setAdapter() {
        // Two spans laid out vertically means two columns, with items of different heights
        // stacking independently in each column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Disables gap handling, so the manager never shifts items between columns to fill gaps
        // when scrolling; items keep their columns, and column bottoms may end uneven.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShopFlashApapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Decorations accumulate, so calling setAdapter a second time would add another one and
        // double the spacing.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(20, Color.TRANSPARENT));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored, so every item opens the same details screen without
                // extras.
                startActivity(ShopDetailsActivity.class);
            }
        });
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
