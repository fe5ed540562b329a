/*
 * Shows product search results, filtered by a shop ID as well as a term, in a paged
 * pull-to-refresh list and opens the tapped product's details. The term and shop ID come from
 * newInstance, from the host SearchActivity each time the fragment becomes visible, or from a
 * SeachEvbus event. Each of these sets mPage to 1 and calls getDate, which passes page, shopID and
 * name to SeachPresenter.search. Replies come back through onsearchSuccess, which appends when the
 * load-more listener raised mIsLoadMore and otherwise replaces the list. Unlike the live-room
 * fragment, getDate here sends a request even when the term is empty.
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
import com.fenronex.app.activity.SearchActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.adapter.SearchShopAdapter;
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

public class SearchShopFragment extends MvpLazyFragment<SeachPresenter> implements SeachView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SearchShopAdapter mAdapter;
    private int mPage = 1;
    /**
     * Both start as empty strings, so a request made before any term is set sends empty values,
     * not null.
     */
    private String name = "";
    private String shopID = "";
    /**
     * Raised by the load-more listener and cleared by the next reply or error, so each reply knows
     * whether it answers a load-more.
     */
    private boolean mIsLoadMore;
    private View emptyView;

    /**
     * When the page becomes visible, it takes the latest term and shop ID from the host activity
     * and reloads from page 1. Nothing happens unless both are non-empty, and the cast expects the
     * host to be a SearchActivity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            SearchActivity activity = (SearchActivity) getActivity();
            if (activity != null) {
                String temp_name = activity.name;
                String temp_shopID = activity.shopID;
                if (!StringUtils.isEmpty(temp_name) && !StringUtils.isEmpty(temp_shopID)) {
                    name = temp_name;
                    shopID = temp_shopID;
                    mPage = 1;
                    getDate();
                }
            }
        }
    }

    /**
     * The values are kept in fields that initData's first getDate call reads.
     */
    public static SearchShopFragment newInstance(String name, String shopID) {
        RxLogTool.e("--SearchShopFragment-");
        SearchShopFragment fragment = new SearchShopFragment();
        fragment.name = name;
        fragment.shopID = shopID;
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
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets emptyView only after an empty reply or an error, so before that an
        // empty list shows no placeholder.
        mAdapter = new SearchShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent for layout params without attaching, because the
        // adapter places it itself.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_text);
        textView.setText("没有找到相关内容，换个词试试吧~");
        LottieAnimationView lottieView = emptyView.findViewById(R.id.lottie_no_found);
        ImageView icError = emptyView.findViewById(R.id.ic_error);
        icError.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and resetNoMoreData lets load-more work again
                // after a no-more-data end.
                mPage = 1;
                getDate();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ignores the gesture once the views are gone.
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
                // The adapter's items are ShopListItemEntity; the product ID becomes a string by
                // concatenation before it is passed as the productId extra.
                List datas = adapter.getData();
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                String productId = "" + ((ShopListItemEntity) datas.get(position)).getProductId();
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Unlike the refresh paths, this does not reset mPage, so it requests whatever page is
        // current (1 on a fresh instance).
        getDate();
    }

    private void getDate() {
        // No check on name or shopID here; empty values are sent as they are.
        getPresenter().search(mPage, shopID, name);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the fragment while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected SeachPresenter createPresenter() {
        return new SeachPresenter();
    }

    /**
     * Runs on the main thread; the event replaces both the term and the shop ID, and the search
     * restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SeachEvbus(SeachEvbus evbus) {
        RxLogTool.e("--SearchShopFragment-" + evbus.seachName);
        name = evbus.seachName;
        shopID = evbus.shopID;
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
    public void onsearchRoomSuccess(BaseListEntity<LiveListItemEntity> data) {

    }

    @Override
    public void onsearchShopSuccess(BaseListEntity<ShopFollowInfoProfileEntity> data) {

    }

    /**
     * The reply is appended or replaces the list depending on mIsLoadMore; a missing view binding
     * drops it.
     */
    @Override
    public void onsearchSuccess(BaseListEntity<ShopListItemEntity> data) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<ShopListItemEntity> datas = data.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A load-more reply of 1 to 20 items is appended and moves mPage on; null, empty or
            // longer lists end loading with no more data. For example, with mPage at 2, a 12-item
            // reply is added and mPage becomes 3.
            if (datas != null && datas.size() <= 20 && datas.size() > 0) {
                mAdapter.addData(datas);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty refresh reply replaces the list and moves mPage from 1 to 2, so the next
            // load-more asks for the second page.
            if (datas != null && datas.size() > 0) {
                mPage++;
                mAdapter.setNewData(datas);
            } else {
                // Old rows are cleared so the no-results view appears.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Closes the refresh indicator on both paths.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(String message) {
        // This is where the placeholder is first attached if an error comes before any empty
        // reply.
        mAdapter.setEmptyView(emptyView);
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is ended too, so the next reply is taken as a refresh.
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
    }
}
