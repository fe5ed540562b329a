/*
 * Shows the products of one category group in a two-column grid, a page at a time. The group id
 * comes from the arguments. initData requests page mPage for that id, and the presenter calls back
 * getListByGroupId or onError(String). Pull-to-refresh resets mPage to 1. Load-more sets
 * mIsLoadMore, which tells getListByGroupId to append the reply instead of replacing the list.
 * Tapping a child view of an item opens its details with the product id.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.adapter.ShopFlashApapter;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShopTabListEntity;
import com.fenronex.app.model.ShopView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.ShopPresenter;
import com.fenronex.app.widget.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @describe:商城tab切换列表页面
 **/

public class ShopListFragment extends MvpLazyFragment<ShopPresenter> implements ShopView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ShopFlashApapter mAdapter;
    /**
     * The next page to request. It starts at 1, refresh sets it back to 1, and it grows only when
     * a reply brings items.
     */
    private int mPage = 1;
    private String id;
    /**
     * The view shown when a refresh returns no items. It is inflated once in initView.
     */
    private View emptyView;
    /**
     * Marks the pending response as load-more rather than refresh. getListByGroupId reads it and
     * resets it, and so does a failed request.
     */
    private boolean mIsLoadMore;


    public static ShopListFragment newInstance(String id) {
        ShopListFragment fragment = new ShopListFragment();
        // The group id sent with every page request, kept in the arguments (read in initView) so
        // that a fragment the system recreates has it too.
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        id = getArguments().getString("id");
        // The view is inflated with the list's parent but not attached to it, so the adapter can
        // host it as its empty view later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("商家正在备货中...");
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData();
                // Clears a previous "no more data" state so that load-more works again after the
                // refresh.
                mSmartRefreshLayout.resetNoMoreData();//没有更多置为可刷新
            }
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Returns early if the bound layout has already been cleared.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mIsLoadMore = true;
                initData();
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        // Two columns that stack vertically with staggered heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //防止item间上下位置交换
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShopFlashApapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(20, 0));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopListItemEntity> data = adapter.getData();
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                // The product id is concatenated with "" so it is passed as a string extra,
                // whatever type the getter returns.
                intent.putExtra("productId", "" + data.get(position).getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Both refresh and load-more end up here. Which kind of request was made is recorded in
        // mIsLoadMore, not sent with the request.
        getPresenter().getListByGroupId(mPage, id);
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

    @Override
    public void onError() {

    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError(String msg) {
        // Both indicators are closed because a failed request may have been either a refresh or a
        // load-more.
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is ended too, so the next reply is taken as a refresh.
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public void ongetCategoryGroupListSuccess(BaseListEntity<ShopTabListEntity> baseListEntity) {

    }

    @Override
    public void onShopRecommendListSuccess(BaseListEntity<ShopListItemEntity> baseListEntity) {

    }

    @Override
    public void onShopRecommendListError(String msg) {
        // Only the refresh indicator is closed; mIsLoadMore is left as it is.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getListByGroupId(BaseListEntity<ShopListItemEntity> listEntity) {
        // The reply is ignored if the views are already gone.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<ShopListItemEntity> list = listEntity.getList();
        // An example run: a refresh requests page 1, 20 items arrive and mPage becomes 2.
        // Load-more then requests page 2 and gets 5 items, which are appended, and mPage becomes
        // 3. The next load-more returns nothing and is closed as the last page.
        if (mIsLoadMore) {//加载更多
            mIsLoadMore = false;
            // Only 1 to 20 items count as a further page. A null list, an empty one, or more than
            // 20 items ends load-more with no more data, and nothing is appended.
            if (list != null && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {//最后一页
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {//刷新
            // A refresh replaces the whole list. A non-empty reply also moves mPage on so the next
            // load-more asks for the following page.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                // The old items are cleared before the empty view is shown, so stale products do
                // not stay on screen.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // This runs on both branches, so a refresh indicator is closed even when the reply was for
        // a load-more.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void ongetItemsCountSuccess(int data) {

    }
}
