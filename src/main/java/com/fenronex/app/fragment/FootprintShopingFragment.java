/*
 * Fragment that shows a vertical list, backed by ShopAttentionAdapter, inside a pull-to-refresh
 * layout. initView wires the list, the adapter and all listeners onto views that ButterKnife
 * binds, so those views must be bound before initView runs. The refresh and load-more listeners
 * only close their indicators after a delay. Tapping a registered child view in any row opens
 * ShoppingDetailsActivity.
 */
package com.fenronex.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.ShoppingDetailsActivity;
import com.fenronex.app.adapter.ShopAttentionAdapter;
import com.fenronex.app.common.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FootprintShopingFragment extends MyLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ShopAttentionAdapter mAdapter;

    public static FootprintShopingFragment newInstance() {
        FootprintShopingFragment fragment = new FootprintShopingFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must define R.id.recyclerView and R.id.refreshLayout, or the bindings above
        // have nothing to attach to.
        return R.layout.fragment_live_hot;
    }


    @Override
    protected void initView() {
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // relaying itself out on each update.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopAttentionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 2000 ms; loading more does the same on the
                // next listener.
                refreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored, so every row opens the same screen with no extras
                // attached.
                startActivity(ShoppingDetailsActivity.class);
            }
        });
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        List<String> mlist = new ArrayList<>();
        mlist.add("1");
        mlist.add("1");
        mlist.add("1");
        mlist.add("1");
    }
}
