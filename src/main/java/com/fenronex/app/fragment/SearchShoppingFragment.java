/*
 * Shows shop search results in a paged pull-to-refresh list and opens the tapped shop. The term
 * comes from newInstance, from the host SearchActivity when the fragment becomes visible, or from
 * a SeachEvbus event. Each of these sets mPage to 1 and calls getDate, which passes page and term
 * to SeachPresenter.searchShop. Replies arrive in onsearchShopSuccess, which appends to the list
 * after a load-more gesture (tracked by mIsLoadMore) and replaces it otherwise; onError(String)
 * closes both loading indicators and clears the flag.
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
import com.fenronex.app.activity.ShoppingDetailsActivity;
import com.fenronex.app.adapter.SearchShoppingAdapter;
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

public class SearchShoppingFragment extends MvpLazyFragment<SeachPresenter> implements SeachView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SearchShoppingAdapter mAdapter;
    /**
     * Page sent by the next request: 1 after a refresh or new term, one higher after each
     * non-empty page is shown.
     */
    private int mPage = 1;
    private String name;
    /**
     * Set by the load-more listener and cleared by the reply or an error, so a later refresh reply
     * is not taken for a load-more.
     */
    private boolean mIsLoadMore;
    private View emptyView;

    /**
     * The term is kept in a field that the first getDate call from initData reads.
     */
    public static SearchShoppingFragment newInstance(String name) {
        RxLogTool.e("--SearchShoppingFragment-");
        SearchShoppingFragment fragment = new SearchShoppingFragment();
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

    /**
     * When shown, it reloads page 1 with the host activity's term. Both the term and the shop ID
     * must be non-empty, though only the term is copied, and the cast expects a SearchActivity
     * host.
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
                    mPage = 1;
                    getDate();
                }
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Inflated with the list's parent for layout params but not attached, since the adapter
        // adds it itself.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_text);
        textView.setText("没有找到相关内容，换个词试试吧~");
        LottieAnimationView lottieView = emptyView.findViewById(R.id.lottie_no_found);
        ImageView icError = emptyView.findViewById(R.id.ic_error);
        icError.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No empty view is given to the adapter here; it is attached only by an empty reply or an
        // error, so until then an empty list shows nothing.
        mAdapter = new SearchShoppingAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and resetNoMoreData re-enables load-more after an
                // earlier no-more-data end.
                mPage = 1;
                getDate();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request once the views are unbound.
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
                // The adapter's items are ShopFollowInfoProfileEntity, and their shop ID goes to
                // ShoppingDetailsActivity as the shopid extra.
                List datas = adapter.getData();
                Intent intent = new Intent(getActivity(), ShoppingDetailsActivity.class);
                intent.putExtra("shopid", ((ShopFollowInfoProfileEntity) datas.get(position)).getShopId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mPage = 1;
        getDate();
    }


    private void getDate() {
        // The term is sent unchecked, even when it is null or empty.
        getPresenter().searchShop(mPage, name);
    }


    /**
     * Delivered on the main thread, so views may be touched; a new term restarts at page 1 and
     * clears the no-more-data state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SeachEvbus(SeachEvbus evbus) {
        RxLogTool.e("--SearchShoppingFragment-" + evbus.seachName);
        name = evbus.seachName;
        mPage = 1;
        getDate();
        mSmartRefreshLayout.resetNoMoreData();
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
    public void onsearchSuccess(BaseListEntity<ShopListItemEntity> data) {

    }

    /**
     * A missing view binding drops the reply; otherwise mIsLoadMore decides between appending and
     * replacing.
     */
    @Override
    public void onsearchShopSuccess(BaseListEntity<ShopFollowInfoProfileEntity> data) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<ShopFollowInfoProfileEntity> datas = data.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A load-more reply of 1 to 20 items is appended and advances mPage; a null, empty or
            // longer list ends loading with no more data. For example, with mPage at 3, an 8-item
            // reply is appended and mPage becomes 4.
            if (datas != null && datas.size() <= 20 && datas.size() > 0) {
                mAdapter.addData(datas);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty refresh reply replaces the list and moves mPage from 1 to 2 for the next
            // load-more.
            if (datas != null && datas.size() > 0) {
                mPage++;
                mAdapter.setNewData(datas);
            } else {
                // Clearing the rows lets the no-results view show.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Closes the refresh indicator on both paths.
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
