/*
 * Shows live-room search results in a paged, pull-to-refresh list and opens the tapped room. The
 * search term comes from newInstance or, later, from a SeachEvbus event, and getDate asks
 * SeachPresenter for page mPage of that term. The presenter answers through the SeachView
 * callbacks, of which only onsearchRoomSuccess and onError(String) act here. mPage and mIsLoadMore
 * are shared by the refresh listener, the load-more listener and the reply handler: a refresh sets
 * mPage back to 1, a load-more raises the flag, and the reply reads the flag to choose between
 * appending and replacing. initView registers for events and builds the adapter and empty view
 * that the reply handlers use.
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

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.adapter.SearchLiveAdapter;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.evbus.SeachEvbus;
import com.fenronex.app.model.SeachView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.SeachPresenter;
import com.fenronex.app.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxLogTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLiveFragment extends MvpLazyFragment<SeachPresenter> implements SeachView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SearchLiveAdapter mAdapter;
    /**
     * Next page to request: set to 1 by a refresh or a new term, and raised by one after each
     * non-empty page is shown.
     */
    private int mPage = 1;
    /**
     * Search term; while it is null or empty, getDate sends no request.
     */
    private String name;
    /**
     * True from a load-more gesture until its reply or error arrives, and tells
     * onsearchRoomSuccess to append rather than replace.
     */
    private boolean mIsLoadMore;
    /**
     * Built once in initView and reused for empty replies and errors.
     */
    private View emptyView;

    public static SearchLiveFragment newInstance() {
        return new SearchLiveFragment();
    }

    /**
     * The term is kept in a field, and the first getDate call from initData reads it.
     */
    public static SearchLiveFragment newInstance(String name) {
        RxLogTool.e("--SearchLiveFragment-");
        SearchLiveFragment fragment = new SearchLiveFragment();
        fragment.name = name;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seach_live;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Inflated with the list's parent for layout params but not attached (false), because the
        // adapter adds it itself when it has no rows.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_text);
        LottieAnimationView lottieView = emptyView.findViewById(R.id.lottie_no_found);
        ImageView icError = emptyView.findViewById(R.id.ic_error);
        icError.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        textView.setText("没有找到相关内容，换个词试试吧~");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; onsearchRoomSuccess fills or replaces the list later.
        mAdapter = new SearchLiveAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(emptyView);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, and resetNoMoreData re-enables load-more after
                // an earlier no-more-data end.
                mPage = 1;
                getDate();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request once the views are no longer bound.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mIsLoadMore = true;
                getDate();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, whose items are LiveListItemEntity;
                // their roomId is what LivePullFlowActivity receives.
                List datas = adapter.getData();
                Intent intent = new Intent(getActivity(), LivePullFlowActivity.class);
                intent.putExtra("roomId", ((LiveListItemEntity) datas.get(position)).getRoomId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        mPage = 1;
        getDate();
    }

    /**
     * Sends nothing while the term is null or empty, so no result callback follows in that case:
     * a pull to refresh or for more is closed here instead.
     */
    private void getDate() {
        if (!StringUtils.isEmpty(name)) {
            getPresenter().searchRoom(mPage, name);
        } else {
            mIsLoadMore = false;
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SeachPresenter createPresenter() {
        return new SeachPresenter();
    }

    /**
     * Delivered on the main thread, so it may touch views; a new term restarts at page 1 and
     * clears any no-more-data state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SeachEvbus(SeachEvbus evbus) {
        name = evbus.seachName;//直播
        mPage = 1;
        getDate();
        mSmartRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onsearchShopSuccess(BaseListEntity<ShopFollowInfoProfileEntity> data) {

    }


    @Override
    public void onsearchSuccess(BaseListEntity<ShopListItemEntity> data) {

    }

    /**
     * Only the presence of data decides the outcome; an error goes to onError(String) instead.
     */
    @Override
    public void onsearchRoomSuccess(BaseListEntity<LiveListItemEntity> data) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<LiveListItemEntity> dataList = data.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A load-more reply of 1 to 20 items is appended and moves mPage on, while a null,
            // empty or longer list ends loading with no more data. For example, after a refresh
            // mPage is 2; a 20-item reply is appended and mPage becomes 3; a following 0-item
            // reply stops further loading.
            if (dataList != null && dataList.size() <= 20 && dataList.size() > 0) {
                mAdapter.addData(dataList);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A refresh reply replaces the list; 15 items, for example, move mPage from 1 to 2, so
            // the next load-more asks for page 2.
            if (dataList != null && dataList.size() > 0) {
                mPage++;
                mAdapter.setNewData(dataList);
            } else {
                // Clears old results so the empty view can show.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Called on both paths so the refresh indicator never stays open.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(String message) {
        // Errors show the same no-results view as an empty reply.
        mAdapter.setEmptyView(emptyView);
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is ended too, so the next reply is taken as a refresh.
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
    }
}
