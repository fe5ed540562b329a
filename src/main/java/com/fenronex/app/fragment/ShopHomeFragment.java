/*
 * Shows a product list filled with fixed text, with no network request. Pull-to-refresh and
 * load-more only close their indicators after a delay. initView sets up the listeners and the list
 * adapter, then initData fills the adapter with twelve strings. Tapping a child view of an item
 * opens the product details screen.
 */
package com.fenronex.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.adapter.ShopHomeApapter;
import com.fenronex.app.common.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeFragment extends MyLazyFragment<MainActivity> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ShopHomeApapter mAdapter;
    private String title;

    /**
     * The title is kept only in a field and not in the arguments, so a fragment the system
     * recreates does not have it.
     */
    public static ShopHomeFragment newInstance(String title) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.title = title;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Both handlers end their indicator after 2000 ms without loading anything, so the list
        // stays the same.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data; initData fills it later.
        mAdapter = new ShopHomeApapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens the same details screen with no extras, whatever the position.
                startActivity(ShopDetailsActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // This relies on initView having run first, because mAdapter is created there. The list
        // holds twelve fixed entries in three groups of four, and each group ends with "1".
        List<String> list = new ArrayList<>();
        list.add("高端翡翠手镯冰种阳绿天然缅甸玉石玉镯翡…翠镯子");
        list.add("冰糯水润玉坠福禄玉佩");
        list.add("星达菲缅甸翡翠原石翡翠原石玉手镯貔貅翡翠玉手镯女翡翠项链平安扣玉如意吊坠男翡翠戒指订制帝王绿后江");
        list.add("1");

        list.add("高端翡翠手镯冰种阳绿天然缅甸玉石玉镯翠镯子");
        list.add("冰糯水润玉坠福禄玉佩");
        list.add("星达菲缅甸翡翠原石翡翠原石玉手镯貔貅吊…翡翠玉手镯女翡翠项链平安扣玉如意吊坠男翡翠戒指订制帝王绿后江");
        list.add("1");

        list.add("高端翡翠手镯冰种阳绿天然缅甸玉石玉镯翡…翠镯子");
        list.add("冰糯水润玉坠福禄玉佩");
        list.add("星达菲缅甸翡翠原石翡翠原石玉手镯貔貅吊…翡翠玉手镯女翡翠项链平安扣玉如意吊坠男翡翠戒指订制帝王绿后江");
        list.add("1");
        mAdapter.setNewData(list);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
