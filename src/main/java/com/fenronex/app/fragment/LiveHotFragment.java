/*
 * Shows the hot live-room list in a pull-to-refresh RecyclerView and pages through it with
 * LiveTabPresenter.getHotList. A refresh resets mPage to 1 and a load-more sets mIsLoadMore.
 * ongetHotListSuccess then appends a page or replaces the list, falling back to a preset empty
 * view, and onError(String) stops the spinners. Tapping a row's child view opens
 * LivePullFlowActivity with that row's roomId.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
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
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.adapter.LiveHotAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.model.LiveTsnView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.LiveTabPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LiveHotFragment extends MvpLazyFragment<LiveTabPresenter> implements LiveTsnView {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Next page to request: 1 at start and after a refresh, then one higher after each reply with
     * rows, e.g. 2 once page 1 has loaded.
     */
    private int mPage=1;
    private LiveHotAdapter mAdapter;
    private View emptyView;
    /**
     * Set by load-more so the next success callback appends instead of replacing; a failed request
     * clears it.
     */
    private boolean mIsLoadMore;


    public static LiveHotFragment newInstance() {
        LiveHotFragment fragment = new LiveHotFragment();
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Built once with fixed tip text and image, then given to the adapter whenever a refresh
        // returns no rows.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tipText = emptyView.findViewById(R.id.tv_text);
        ImageView imageView = emptyView.findViewById(R.id.ic_error);
        tipText.setText("主播正在准备中...");
        imageView.setImageResource(R.drawable.ic_live_ing);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData lets load-more fire again after an empty or rejected page ended
                // it.
                mPage=1;
                initData();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request when the bound refresh layout is no longer there.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Set before the request so the success callback knows to append.
                mIsLoadMore = true;
                initData();

            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Holds no rows until the first reply.
        mAdapter = new LiveHotAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data at the tapped position, so it matches
                // what is on screen after appends.
                List<LiveListItemEntity> dataSource = adapter.getData();
                Intent intent = new Intent(getActivity(), LivePullFlowActivity.class);
                intent.putExtra("roomId",dataSource.get(position).getRoomId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Replies arrive through ongetHotListSuccess or onError(String); the other LiveTsnView
        // callbacks are left empty here.
        getPresenter().getHotList(mPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hot;
    }

    @Override
    protected LiveTabPresenter createPresenter() {
        return new LiveTabPresenter();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(String errorMsg) {
        // Stops the refresh or load-more spinner and ends a pending load-more, so the next reply
        // is taken as a refresh. The list and the page counter stay as they were.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
    }

    @Override
    public void ongetCategoriesSuccess(CategoriesLivePushEntity response) {

    }

    @Override
    public void ongetListByCategoryIdSuccess(BaseListEntity<LiveListItemEntity> response) {

    }

    @Override
    public void ongetHotListSuccess(BaseListEntity<LiveListItemEntity> response) {
        // Drops a reply that arrives after the bound views are gone.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<LiveListItemEntity> list = response.getList();
        // Load-more: 1 to 20 rows are appended and the page moves on; null, zero or more than 20
        // rows end paging with the no-more-data footer and leave mPage unchanged.
        if (mIsLoadMore) {
            mIsLoadMore=false;
            if (list != null&&list.size()<=20
                    && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            }else{
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }else {
            // Refresh or first load: rows replace the list, and no rows clears it and shows the
            // empty view. E.g. a refresh that returns 10 rows shows them and sets mPage to 2.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            }else{
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Runs on every path through the callback, so a refresh spinner always stops.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void ongetFollowListSuccess(BaseListEntity<LiveListItemEntity> response) {

    }

    @Override
    public void ongetCategoryGroupListSuccess(BaseResponse response) {

    }


}
