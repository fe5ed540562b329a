/*
 * Sets up a two-column staggered grid backed by a ShopFlashApapter that starts with no data;
 * initData loads nothing, so the grid stays empty. Refresh and load-more only close their
 * indicators after a delay and make no requests. Tapping any item child opens
 * LivePullFlowActivity.
 */
package com.fenronex.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.adapter.ShopFlashApapter;
import com.fenronex.app.common.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 店铺
 */
public class ShoppingShopFragment extends MyLazyFragment {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mSmartRefreshLayout;
  private ShopFlashApapter mAdapter;

  public static ShoppingShopFragment newInstance() {
    ShoppingShopFragment fragment = new ShoppingShopFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_hot;
  }

  @Override
  protected void initView() {
    StaggeredGridLayoutManager staggeredGridLayoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    // With GAP_HANDLING_NONE, items are not moved around to close gaps while scrolling.
    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    mAdapter = new ShopFlashApapter(null);
    mRecyclerView.setAdapter(mAdapter);
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the refresh indicator after 2000 ms without loading or changing any data.
        refreshLayout.finishRefresh(2000);
      }
    });
    mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the load-more indicator after 2000 ms; no page is fetched or appended.
        refreshLayout.finishLoadMore(2000);
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // The position and the adapter data are not used, so every item opens the same activity
          // with no extras.
          startActivity(LivePullFlowActivity.class);
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getTitleId() {
    // Returns 0 for the title id, as the other fragments here do.
    return 0;
  }
}
