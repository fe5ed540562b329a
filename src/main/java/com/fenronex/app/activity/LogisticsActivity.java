/*
 * Shows a pull-to-refresh list of logistics entries that opens a detail screen when an item's
 * child view is tapped. initView builds an empty-state view, gives the RecyclerView an adapter
 * created with null data, and wires refresh and load-more callbacks that only close their
 * indicators. initData then attaches the empty view. This relies on initView having created both
 * mAdapter and emptyView first.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LogisticsAdapter;
import com.fenronex.app.common.MyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LogisticsActivity extends MyActivity {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  private LogisticsAdapter mAdapter;
  private View emptyView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_logistics;
  }

  @Override
  protected int getTitleId() {
    return R.id.tb_logistics_title;
  }

  @Override
  protected void initView() {
    // Inflated against the RecyclerView's parent only to get layout params; attach is false
    // because the adapter, not the parent, hosts this view.
    emptyView =
        LayoutInflater.from(getActivity())
            .inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
    TextView mTextView = emptyView.findViewById(R.id.tv_text);
    mTextView.setText("竟然一条消息也没有...");
    ImageView mImageView = emptyView.findViewById(R.id.ic_error);
    mImageView.setImageResource(R.drawable.ic_msg_error);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Created with null data, so the list starts with no items.
    mAdapter = new LogisticsAdapter(null);
    mRecyclerView.setAdapter(mAdapter);

    mSmartRefreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout layout) {

            // Neither callback fetches anything; each just ends its indicator after a 2000 ms
            // delay.
            layout.finishRefresh(2000);
          }
        });
    mSmartRefreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout layout) {

            layout.finishLoadMore(2000);
          }
        });

    mAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter and position are ignored, so every item opens the same screen with no
            // extras attached.
            startActivity(LogisticsInformationActivity.class);
          }
        });
  }

  @Override
  protected void initData() {
    // Set in initData rather than initView, so it applies to the adapter built there and appears
    // while the list has no items.
    mAdapter.setEmptyView(emptyView);
  }
}
