/*
 * Shows a product's comments in a pull-to-refresh list that loads more pages, together with a cart
 * count badge. initView registers with EventBus, reads productId from the intent, wires the
 * refresh and load-more listeners, installs an adapter with no data and asks the presenter for the
 * cart count. initData requests page mPage of the comments. The result comes back through
 * onGetCommentListSuccess or onError, which read and reset the shared mPage and mIsLoadMore state.
 * Each AddShopCarEvent fetches the cart count again, until onDestroy unregisters.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ShopEvaluationAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CommentImagesEntity;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.model.ShopDetailsView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.ShopDetailsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopEvaluationActivity extends MvpActivity<ShopDetailsPresenter> implements ShopDetailsView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView      mRecyclerView;
    @BindView(R.id.tv_car_number)
    TextView       mCarNumber;
    /**
     * The next page to request. It starts at 1, is reset to 1 by pull-to-refresh and goes up by
     * one after each non-empty result.
     */
    private int    mPage         = 1;
    private String productId;
    /**
     * A load-more gesture sets this, so the next comment result is appended rather than replacing
     * the list. It is cleared when that result arrives or the request fails.
     */
    private boolean mIsLoadMore;
    private ShopEvaluationAdapter mAdapter;
    /**
     * Shown by the adapter only when a refresh returns no comments.
     */
    private View                  emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluat;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_evaluation_title;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // If the extra is absent, productId is null and is passed to the presenter unchanged.
        productId = getIntent().getStringExtra("productId");
        // The parent is passed only for layout parameters. attachToRoot is false, so the view is
        // attached only when the adapter shows it as its empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_text);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page before the request. resetNoMoreData lets load-more work
                // again after an earlier no-more-data state.
                mPage = 1;
                initData();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request when the binding has cleared this field.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mIsLoadMore = true;
                initData();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopEvaluationAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
        // Fills the badge at start, before any cart event arrives.
        getPresenter().getItemsCount();
    }

    @OnClick({R.id.iv_back, R.id.rl_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cart:
                startActivity(ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        // Sends the current mPage. Success handlers then advance mPage, so a request that fails
        // leaves the same page to be asked for again.
        getPresenter().getCommentList(productId, mPage);
    }

    @Override
    protected ShopDetailsPresenter createPresenter() {
        return new ShopDetailsPresenter();
    }

    @Override
    public void onGetInfoSuccess(ShopDetailsEntity entity) {
    }

    @Override
    public void onGetCommentListSuccess(BaseListEntity<CommentListEntity> entity) {
        // Returns without touching any view when the layout field is null, for example when a
        // response arrives after unbind.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<CommentListEntity> list = entity.getList();
        if (list != null && list.size() > 0) {
            for (CommentListEntity entity1 : list) {
                // Each comment carries its images as a JSON string. It is parsed into a list of
                // CommentImagesEntity and stored on the same entity before the adapter sees it.
                List<CommentImagesEntity> tems = new Gson().fromJson(entity1.getCommentImages(), new TypeToken<List<CommentImagesEntity>>() {
                }.getType());
                entity1.setmCommentImages(tems);
            }
        }
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // Appends only when 1 to 20 comments come back. For example, 20 comments are appended
            // and mPage goes from 2 to 3. A null list, 0 comments or 25 comments append nothing
            // and mark the list as having no more data.
            if (list != null && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // On a refresh, a non-empty result replaces the list and moves mPage from 1 to 2, so
            // the next load-more asks for page 2.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Runs on both paths, so a refresh indicator is closed whatever the result.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onaddItemSuccess(BaseResponse response) {

    }

    @Override
    public void ongetItemsCountSuccess(int count) {
        // 0 hides the badge, 1 to 99 shows the number and anything above 99 shows dots. For
        // example, 150 shows "· · ·". A negative count falls through to the last branch and is
        // shown as a number.
        if (count == 0) {
            mCarNumber.setVisibility(View.GONE);
        } else if (count > 99) {
            mCarNumber.setVisibility(View.VISIBLE);
            mCarNumber.setText("· · ·");
        } else {
            mCarNumber.setVisibility(View.VISIBLE);
            mCarNumber.setText(count + "");
        }
    }

    /**
     * The refresh indicator and a pending load-more are closed here, so the next result replaces
     * the list.
     */
    @Override
    public void onError(String msg) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops cart events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Each event asks the presenter again for the current cart
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddShopCarEvent(AddShopCarEvent addShopCarEvent) {
        getPresenter().getItemsCount();
    }
}
