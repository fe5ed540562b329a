/*
 * Shows one shop's page: a collapsing header with the shop profile, follow button and optional
 * live-room entry, above a paged two-column product grid. initView reads the shop id from the
 * launching intent and wires the refresh, load-more and item-click listeners, then initData asks
 * ShoppingPresenter for the shop info and the first product page. The presenter answers through
 * the shoppingView callbacks, which fill the header, replace or append grid data, and toggle the
 * follow state. mPage and mIsLoadMore are shared between the refresh listeners and
 * getListByShopId, and follow, followCount, mResponse and liveRoom are set by onShopInfoSuccess
 * before the click and follow handlers rely on them.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ShopFlashApapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShoppingInfoEntity;
import com.fenronex.app.model.shoppingView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.ShoppingPresenter;
import com.fenronex.app.utils.BitmapUtils;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.widget.DividerGridItemDecoration;
import com.fenronex.app.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the collapsing toolbar's scrim changes to swap header layouts, and serves as the
 * presenter's view for shop info, product pages, follow results and errors.
 */
public class ShoppingDetailsActivity extends MvpActivity<ShoppingPresenter> implements XCollapsingToolbarLayout.OnScrimsListener, shoppingView {

    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_all)
    LinearLayout mAll;
    @BindView(R.id.ll_live_push)
    LinearLayout mLlPushLive;
    @BindView(R.id.rl_all_two)
    RelativeLayout mRlAll;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_head)
    ImageView mHead;
    @BindView(R.id.iv_photo)
    ImageView mPhoto;
    @BindView(R.id.iv_attention)
    ImageView mAttention;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_live_context)
    TextView mLiveContext;
    @BindView(R.id.tv_live_number)
    TextView mLiveNumber;
    @BindView(R.id.tv_name_tow)
    TextView tv_name_tow;
    @BindView(R.id.tv_conext)
    TextView mContext;
    @BindView(R.id.rl_push_live)
    RelativeLayout mPushLive;
    private ShopFlashApapter mAdapter;
    /**
     * Page number sent with the next product request; reset to 1 on refresh and incremented only
     * after a page arrives with items.
     */
    private int mPage = 1;
    private int mNUmber = 0;
    /**
     * True only while a load-more request is pending, so getListByShopId appends instead of
     * replacing.
     */
    private boolean mIsLoadMore;
    private String shopid;
    /**
     * Placeholder shown by the grid when the first page has no products.
     */
    private View emptyView;

    /**
     * Builds the grid: two vertical columns of staggered heights, with GAP_HANDLING_NONE so the
     * layout manager does not move items to fill column gaps.
     */
    private void setAdapter() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);//设置网格布局显示
        // Starts with no data; getListByShopId supplies the items later.
        mAdapter = new ShopFlashApapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(20, 0));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopListItemEntity> data = adapter.getData();
                Intent intent = new Intent(getActivity(),ShopDetailsActivity.class);
                // The product id is concatenated with an empty string so the extra is always
                // stored as a String.
                intent.putExtra("productId",data.get(position).getProductId()+"");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initView() {
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // The shop id from the launching intent is the key for every presenter request and for the
        // shop-scoped search.
        shopid = getIntent().getStringExtra("shopid");

        // Inflated with the grid's parent for layout parameters but not attached; the adapter
        // attaches it when a first page is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvText = emptyView.findViewById(R.id.tv_text);
        ImageView ivImage = emptyView.findViewById(R.id.ic_error);
        ivImage.setImageResource(R.drawable.ic_shopping_ing);
        tvText.setText("商家正在备货中…");

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and, with mIsLoadMore false, the response replaces
                // the list; resetNoMoreData re-enables load-more after an earlier end-of-data
                // state.
                mPage = 1;
                getPresenter().getListByShopId(mPage, shopid);
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Tells getListByShopId to append this page rather than replace the list. The flag
                // is cleared when the response arrives or the request fails.
                mIsLoadMore = true;
                getPresenter().getListByShopId(mPage, shopid);

            }
        });
        setAdapter();

    }

    @Override
    protected void initData() {
        // Both requests run at start; showLoading is called again inside shonInfo, and
        // showComplete comes from onShopInfoSuccess or onError.
        showLoading("");
        shonInfo();
        getPresenter().getListByShopId(mPage, shopid);
    }

    @Override
    protected ShoppingPresenter createPresenter() {
        return new ShoppingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_details;
    }

    @OnClick({R.id.iv_attention, R.id.ll_live_push, R.id.rl_push_live,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                // follow comes from the shop info and is flipped by each successful follow or
                // unfollow, so the next tap sends the opposite request.
                if (follow) {
                    getPresenter().unfollowShop(shopid);
                } else {
                    getPresenter().followShop(shopid);
                }
                break;
            case R.id.ll_live_push:
            case R.id.rl_push_live:
                Intent intent = new Intent(getActivity(), LivePullFlowActivity.class);
                // These entries are shown only when onShopInfoSuccess found a live room, so
                // liveRoom is set whenever they can be tapped.
                intent.putExtra("roomId", liveRoom.getRoomId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_shopping_title;
    }

    @Override
    public void onRightClick(View view) {
        // Opens search limited to this shop, passing isShow as false.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("shopID", shopid);
        intent.putExtra("isShow",false);
        startActivity(intent);
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts the base class's choice of dark status-bar text for this screen.
        return !super.statusBarDarkFont();
    }

    @Override
    public void onScrimsStateChange(boolean shown) {
        // A shown scrim means the toolbar has collapsed, so the compact bar replaces the full
        // header; the reverse happens when it expands.
        if (shown) {
            mAll.setVisibility(View.GONE);
            mRlAll.setVisibility(View.VISIBLE);
        } else {
            mAll.setVisibility(View.VISIBLE);
            mRlAll.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the avatar bitmap, blurs it, passes it to coverColor with Integer.MIN_VALUE as the
     * color argument, and sets the result as the app bar background.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

            Bitmap bitmap = BitmapUtils.blur(ShoppingDetailsActivity.this, resource);
            final Drawable drawable = BitmapUtils.coverColor(ShoppingDetailsActivity.this, bitmap, Integer.MIN_VALUE);
            mAppBarLayout.setBackground(drawable);
        }
    };

    /**
     * Loads the shop avatar as a bitmap into the blurring target, not into an ImageView.
     */
    private void loadImageSimpleTarget(String mUrl) {//使用自定义target的方式
        Glide.with(this)
                .asBitmap()
                .load(mUrl)
                .into(target);
    }

    @Override
    public void onFollowShopSuccess(BaseResponse respone) {
        toast("关注成功");
        follow = !follow;
        mAttention.setImageResource(R.mipmap.ic_no_demo);
        BigDecimal bigDecimal = new BigDecimal(followCount);
        BigDecimal add = bigDecimal.add(new BigDecimal(1));
        mContext.setText(add.toString() + "人关注丨店铺评分" + mResponse.getProfile().getShopScore());
        followCount = add.toString();
        EventBus.getDefault().post(new ShoppingInfoEntity());

    }

    @Override
    public void onUNFollowShopSuccess(BaseResponse respone) {
        toast("取消成功");
        mAttention.setImageResource(R.mipmap.ic_demo_bg2);
        follow = !follow;
        BigDecimal bigDecimal = new BigDecimal(followCount);
        BigDecimal subtract = bigDecimal.subtract(new BigDecimal(1));
        mContext.setText(subtract.toString() + "人关注丨店铺评分" + mResponse.getProfile().getShopScore());
        followCount = subtract.toString();
        EventBus.getDefault().post(new ShoppingInfoEntity());

    }


    /**
     * Kept so the follow handlers can rebuild the follower text with the shop score.
     */
    private ShopFollowInfoEntity mResponse;
    private boolean follow;
    /**
     * Follower count kept as the server's string and re-parsed on each follow change.
     */
    private String followCount;
    private LivePullDetailsInfoEntity liveRoom;

    private void shonInfo() {
        showLoading("");
        getPresenter().getShopInfo(shopid);
    }

    @Override
    public void onFollowShopListpSuccess(BaseListEntity<FollowShopListEntity> followShopListEntityBaseListEntity) {

    }

    @Override
    public void onShopInfoSuccess(ShopFollowInfoEntity mResponse) {
        this.mResponse = mResponse;
        liveRoom = mResponse.getLiveRoom();
        followCount = mResponse.getProfile().getFollowCount();

        ImageLoader.loadCircleImage(mHead,mResponse.getProfile().getShopAvatar());
        ImageLoader.loadCircleImage(mPhoto,mResponse.getProfile().getShopAvatar());

        follow = mResponse.isFollow();

        if (mResponse.isFollow()) {
            mAttention.setImageResource(R.mipmap.ic_no_demo);
        } else {
            mAttention.setImageResource(R.mipmap.ic_demo_bg2);
        }

        // Without a live room, both live entries are hidden so they cannot be tapped.
        if (liveRoom == null) {
            mPushLive.setVisibility(View.GONE);
            mLlPushLive.setVisibility(View.GONE);
        } else {
            mPushLive.setVisibility(View.VISIBLE);
            mLlPushLive.setVisibility(View.VISIBLE);
            mLiveContext.setText(StringUtils.getValue(liveRoom.getRoomTitle()));
            mLiveNumber.setText("丨" + StringUtils.formatBigNum(liveRoom.getPopularity()) + "围观");
        }

        mName.setText(StringUtils.getValue(mResponse.getProfile().getShopName()));
        tv_name_tow.setText(StringUtils.getValue(mResponse.getProfile().getShopName()));
        mContext.setText(mResponse.getProfile().getFollowCount() + "人关注丨店铺评分" + mResponse.getProfile().getShopScore());

        // The loading state is dismissed without waiting for the blurred background, which is
        // applied whenever Glide delivers it.
        showComplete();
        loadImageSimpleTarget(mResponse.getProfile().getShopAvatar());
        showComplete();

    }



    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> res) {
        // Returns early once the bindings have been cleared.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<ShopListItemEntity> list = res.getList();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            if (list != null && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        mSmartRefreshLayout.finishRefresh();

    }

    @Override
    public void onError(String message) {
        toast(message);
        showComplete();
        // A failed refresh or load-more is closed, so the next result replaces the list.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
        // One specific server message sends the user to LoginActivity after the toast.
        if (message.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);

        }
    }

}
