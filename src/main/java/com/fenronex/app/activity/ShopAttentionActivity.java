/*
 * Shows the user's followed shops as a paged list and opens ShoppingDetailsActivity when a child
 * view of a row is tapped. Pull-to-refresh and the EventBus event both reset mPage to 1 and call
 * initData, which asks ShoppingPresenter for that page. Load-more sets mIsLoadMore before calling
 * it. The presenter answers through the shoppingView callbacks: onFollowShopListpSuccess replaces
 * or appends the adapter data and advances mPage, and onError closes any pending refresh or
 * load-more. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.fenronex.app.activity;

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
import com.fenronex.app.adapter.ShopAttentionAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShoppingInfoEntity;
import com.fenronex.app.model.shoppingView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.ShoppingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopAttentionActivity extends MvpActivity<ShoppingPresenter> implements shoppingView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Marks the pending request as a load-more, so the success callback appends instead of
     * replacing; that callback and onError both clear it.
     */
    private boolean mIsLoadMore;
    /**
     * Next page to request. Refresh and the event set it to 1, and each non-empty page raises it,
     * so after a full reload it already points at page 2.
     */
    private int mPage = 1;
    private ShopAttentionAdapter mAdapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_attention;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_shop_attention_title;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopAttentionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent only for layout parameters and not attached; the
        // adapter shows it only when a reload comes back empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_text = emptyView.findViewById(R.id.tv_text);
        tv_text.setText("您还没有关注记录，快去关注吧～");
        ImageView ic_error = emptyView.findViewById(R.id.ic_error);
        ic_error.setImageResource(R.drawable.ic_live_error);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData();
                // Clears an earlier no-more-data state so load-more works again once the list is
                // rebuilt.
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mIsLoadMore = true;
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the shop id comes from the
                // row whose child was tapped.
                List<FollowShopListEntity> data = adapter.getData();
                Intent intent = new Intent(ShopAttentionActivity.this, ShoppingDetailsActivity.class);
                intent.putExtra("shopid", data.get(position).getShopId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getFollowShopList(mPage);
    }

    @Override
    protected ShoppingPresenter createPresenter() {
        return new ShoppingPresenter();
    }


    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> baseListEntities) {

    }

    @Override
    public void onShopInfoSuccess(ShopFollowInfoEntity shopFollowInfoEntity) {

    }

    @Override
    public void onFollowShopSuccess(BaseResponse response) {

    }

    @Override
    public void onUNFollowShopSuccess(BaseResponse response) {

    }

    @Override
    public void onFollowShopListpSuccess(BaseListEntity<FollowShopListEntity> baseListEntity) {
        // Returns without touching the adapter or the refresh layout when the bound refresh layout
        // is null.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<FollowShopListEntity> list = baseListEntity.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A non-empty page of at most 20 items is appended and advances the page; for example,
            // page 2 returning 15 shops makes mPage 3. A null list, an empty list or one above 20
            // ends paging with no-more-data instead.
            if (null != list && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);

                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A reload with no items clears the rows and shows the empty view. Otherwise the rows
            // are replaced and mPage moves from 1 to 2.
            if (null == list || list.size() <= 0) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            } else {
                mPage++;
                mAdapter.setNewData(list);
            }
        }
        // Runs after both branches, so a pull-to-refresh spinner stops whichever path was taken.
        mSmartRefreshLayout.finishRefresh();


    }

    /**
     * Any posted ShoppingInfoEntity reloads from page 1 on the main thread. Unlike
     * pull-to-refresh, it leaves the no-more-data state as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShoppingInfoEntity(ShoppingInfoEntity entity) {
        mPage = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String msg) {
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is closed too, so the next result replaces the list.
        mSmartRefreshLayout.finishLoadMore();
        // With the flag cleared, the next success is handled as a full reload.
        mIsLoadMore = false;
        // Only this exact error text opens LoginActivity; any other message just stops the loading
        // indicators.
        if (msg.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
        }
    }
}
