/*
 * Lets the user pick up to 20 products from the shop whose id is stored under "user_shop_id" and
 * hands the picks back to the calling screen. Pages are requested through LivePushPresenter, and
 * its getListByShopId callback marks rows already chosen (from the "ShopListItemEntity" extra)
 * before it replaces or extends the adapter's list. Tapping a row's ll_all area flips its select
 * flag and keeps mNUmber, mShopListItemEntity and the confirm label in step. The confirm button
 * collects the selected rows now in the adapter and finishes with RESULT_OK.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.R;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePushView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.LivePushPresenter;
import com.fenronex.app.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播推送商品
 */
public class LivePushShopActivity extends MvpActivity<LivePushPresenter> implements LivePushView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sure)
    TextView mSure;
    private View emptyView;
    /**
     * Set only by the load-more listener; it tells getListByShopId to append instead of replace,
     * and the callback or onError clears it.
     */
    private boolean mIsLoadMore;
    /**
     * Page to request next. A successful fetch with rows raises it, so after the first full page
     * it is 2 and load-more asks for page 2.
     */
    private int mPage = 1;
    private LivePushShopAdapter mAdapter;

    /**
     * Running count of chosen products, shown as the numerator of the confirm label and held at a
     * ceiling of 20 by the tap handler.
     */
    private int mNUmber = 0;

    /**
     * Built up only in the confirm handler as "id," pieces, e.g. ids 5 and 9 give "5,9,".
     */
    private StringBuilder builder = new StringBuilder();

    private ArrayList<ShopListItemEntity> mShopListItemEntity;
    /**
     * Selected rows handed back in the result under "entity".
     */
    private ArrayList<ShopListItemEntity> mEntity = new ArrayList<>();

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_live_shop_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push_shop;
    }

    @Override
    protected void initView() {
        mShopListItemEntity = getIntent().getParcelableArrayListExtra("ShopListItemEntity");
        // It holds the chosen products from here on, so a reloaded page shows them chosen.
        if (mShopListItemEntity == null) {
            mShopListItemEntity = new ArrayList<>();
        }

        // With 3 products passed in, the label reads 确定(3/20) and the counter starts at 3, so only
        // 17 more can be added.
        if (mShopListItemEntity != null && mShopListItemEntity.size() > 0) {
            mSure.setText("确定(" + mShopListItemEntity.size() + "/" + 20 + ")");
            mNUmber = mShopListItemEntity.size();
        }


        // Inflated once with the list's parent for layout params but not attached; getListByShopId
        // installs it when a refresh returns no rows.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_text);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive only through getListByShopId.
        mAdapter = new LivePushShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from page 1, and resetting the no-more-data state
                // lets load-more work again after an earlier end of list.
                mPage = 1;
                initData();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The binding's unbind sets this field to null, so the listener does nothing once
                // the views are gone.
                if (mSmartRefreshLayout == null) return;
                mIsLoadMore = true;
                initData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which holds the rows from every
                // page loaded so far.
                ShopListItemEntity item = (ShopListItemEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_all:
                        if (item.isSelect()) {
                            item.setSelect(false);
                            mNUmber--;
                            // Walks backwards so that removing an entry doesn't shift the next
                            // index to be checked; every entry with the same product id goes.
                            for (int i = mShopListItemEntity.size() - 1; i >= 0; i--) {
                                if (mShopListItemEntity.get(i).getProductId() == item.getProductId()) {
                                    mShopListItemEntity.remove(i);
                                }
                            }
                        } else {
                            // Caps the selection: at 20 a tap on an unselected row changes
                            // nothing, and neither the row nor the label is redrawn.
                            if (mNUmber == 20) return;

                            item.setSelect(true);
                            mNUmber++;
                            // Adds the adapter's own row object, so a later refresh that marks
                            // rows selected compares against it by product id.
                            mShopListItemEntity.add(item);
                        }
                        mAdapter.notifyItemChanged(position);
                        mSure.setText("确定(" + mNUmber + "/" + 20 + ")");
                        break;
                    default:
                        break;
                }
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only rows loaded into the adapter are read here; any entry in
                // mShopListItemEntity that is on a page not yet loaded doesn't reach "productIds"
                // or "entity".
                List<ShopListItemEntity> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (ShopListItemEntity shopListItemEntity : data) {
                        if (shopListItemEntity.isSelect()) {
                            builder.append(shopListItemEntity.getProductId() + ",");
                            mEntity.add(shopListItemEntity);
                        }
                    }
                }


                String s = builder.toString();
                Intent intent = new Intent();
                // Drops the trailing comma, so "5,9," becomes "5,9". With nothing selected the
                // builder is empty and no "productIds" extra is put.
                if (!StringUtils.isEmpty(s)) {
                    intent.putExtra("productIds", s.substring(0, s.length() - 1));
                }
                // The count is sent as a String, e.g. "3".
                intent.putExtra("number", "" + mNUmber);
                intent.putParcelableArrayListExtra("entity", mEntity);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    protected void initData() {
        // Sends the current page and the stored shop id; the reply arrives in getListByShopId, or
        // onError on failure.
        getPresenter().getListByShopId(mPage, RxSPTool.getString(this, "user_shop_id"));
    }

    @Override
    public void getLiveCoverUploadConfig(ImageUploadConfigEntity imageUploadConfigEntity) {

    }

    @Override
    public void onBeginLiveSuccess(PushBeginLiveEntity entity) {

    }

    @Override
    public void onStopLiveSuccess(LiveStopLiveEntity liveStopLiveEntity) {

    }

    @Override
    public void onresumeStreamSuccess(ResumeStreamEntity resumeStreamEntity) {

    }

    @Override
    public void onGetProfileSuccess(UserEntity userEntity) {

    }

    @Override
    public void onGetCategoriesSuccess(CategoriesLivePushEntity categoriesLivePushEntity) {

    }

    @Override
    public void onShowProductSuccess(BaseResponse response) {

    }

    @Override
    public void forbiddenWords(BaseResponse response) {

    }

    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> data) {
        // Ignores a reply that arrives after the bound views were cleared.
        if (mSmartRefreshLayout == null) return;
        List<ShopListItemEntity> lists = data.getList();

        // Marks each fetched row whose product id matches a chosen one, so products picked earlier
        // show as selected on any page.
        if (mShopListItemEntity != null && mShopListItemEntity.size() > 0) {
            if (lists != null && lists.size() > 0) {
                for (ShopListItemEntity shopListItemEntity : mShopListItemEntity) {
                    for (ShopListItemEntity shopListItemEntity1 : lists) {
                        if (shopListItemEntity.getProductId()==shopListItemEntity1.getProductId()) {
                            shopListItemEntity1.setSelect(true);
                        }
                    }
                }

            }

        }

        if (mIsLoadMore) {
            mIsLoadMore = false;
            // An appended page must hold 1 to 20 rows: e.g. 5 rows are added, mPage goes up by one
            // and loading finishes normally, while an empty or null page ends the list with no
            // more data.
            if (lists != null && lists.size() <= 20 && lists.size() > 0) {
                mAdapter.addData(lists);
                mPage += 1;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A refresh with rows replaces the list and moves mPage to the next page; e.g. from 1
            // to 2.
            if (lists != null && lists.size() > 0) {
                mPage += 1;
                mAdapter.setNewData(lists);
            } else {
                // An empty refresh clears the list and shows the empty view.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Called on every path, so a refresh spinner started by pull-to-refresh always stops.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getMyRoomInfo(LivePullDetailsInfoEntity livePullDetailsInfoEntity) {

    }

    @Override
    public void onError(String s) {
        // Clears the load-more flag so the next reply is not treated as an append, and stops both
        // indicators whichever one was running.
        mIsLoadMore = false;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }
}
