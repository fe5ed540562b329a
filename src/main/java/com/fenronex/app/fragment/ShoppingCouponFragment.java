/*
 * Shows CouponAdapter rows in a vertical list on the fragment_live_hot layout. initData hands the
 * adapter a field list of fixed string entries, and initView must run first so that mAdapter
 * exists.
 */
package com.fenronex.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.adapter.CouponAdapter;
import com.fenronex.app.common.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class ShoppingCouponFragment extends MyLazyFragment {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mSmartRefreshLayout;
  private List<String> mList = new ArrayList<>();
  private CouponAdapter mAdapter;

  public static ShoppingCouponFragment newInstance() {
    ShoppingCouponFragment fragment = new ShoppingCouponFragment();
    return fragment;
  }
  @Override protected int getLayoutId() {
    return R.layout.fragment_live_hot;
  }

  @Override protected void initView() {
    // Tells RecyclerView that content changes will not change its own size.
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new CouponAdapter(null);
    mRecyclerView.setAdapter(mAdapter);

  }
  @Override protected void initData() {
    // mList is a field and is never cleared, so each call to initData adds three more entries; a
    // second call leaves six.
    mList.add("1");
    mList.add("1");
    mList.add("1");
    mAdapter.setNewData(mList);
  }
  @Override
  protected int getTitleId() {
    return 0;
  }
}
