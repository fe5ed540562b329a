/*
 * Transaction-details screen with a vertical list inside a pull-to-refresh layout. Both the
 * refresh and load-more gestures just close their indicator after 2000 ms, and initData is empty.
 * The adapter starts without data, and nothing in this class fills it.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.adapter.TransactionDetailAdapter;
import com.fenronex.app.common.MyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 交易详情
 */
public class TransactionDetailsActivity extends MyActivity{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private TransactionDetailAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.trabsaction_details;
    }

    @Override
    protected void initView() {
        // setHasFixedSize tells RecyclerView that content changes do not change its own size, so
        // it can skip some layout passes.
        mRecyclerView.setHasFixedSize(true);//使能够优化
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TransactionDetailAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        //设置下拉刷新上拉加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is requested; the refresh indicator is simply closed after a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Likewise, load-more closes after 2000 ms without adding items.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_details_title;
    }
}
