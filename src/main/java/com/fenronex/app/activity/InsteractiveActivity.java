/*
 * Interaction-message list that reuses the logistics layout and title id. The adapter starts with
 * null data and nothing here adds items, so initData only installs emptyView. Pull-to-refresh and
 * load-more just close their indicators after 2000 ms, and tapping any item child opens
 * LogisticsInformationActivity.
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
import com.fenronex.app.adapter.InsteractiveAdapter;
import com.fenronex.app.common.MyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class InsteractiveActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private View emptyView;

    private InsteractiveAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Reuses the activity_logistics layout, and getTitleId returns its tb_logistics_title bar.
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        setTitle("互动消息");
        // Inflated with the RecyclerView's parent for layout params only; the message text and
        // image are set right after.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("竟然一条消息也没有...");
        ((ImageView) emptyView.findViewById(R.id.ic_error)).setImageResource(R.drawable.ic_msg_error);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new InsteractiveAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the header closes 2 seconds later
                // without loading anything.
                refreshlayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same 2000 ms delay for the footer; no page is requested.
                refreshlayout.finishLoadMore(2000);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position and the clicked view are ignored; every item opens the same screen with
                // no extras.
                startActivity(LogisticsInformationActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        // With null data this makes the empty message and image the only content shown.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_logistics_title;
    }

}
