/*
 * Shows recommended shop products from the presenter as a paged, two-column staggered grid.
 * Pull-to-refresh sets mPage to 1 and calls initData, and load-more sets mIsLoadMore and calls it
 * too; both ask ShopPresenter for page mPage. The presenter then calls onShopRecommendListSuccess,
 * which replaces or appends the list depending on mIsLoadMore and moves mPage on after a page is
 * taken. On either error callback, both indicators are stopped. Tapping a child view of an item
 * opens ShopDetailsActivity for that product.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.image.ImageLoader;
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

import java.util.Arrays;
import java.util.List;

public class ShopRecommendListFragment extends MvpLazyFragment<ShopPresenter> implements ShopView {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mSmartRefreshLayout;
  private ShopFlashApapter mAdapter;
  /**
   * Set only by load-more, so that the next success reply is appended instead of replacing the
   * list; cleared on the reply or on an error.
   */
  private boolean mIsLoadMore;
  BGABanner mBGABanner;
  private View emptyView;
  /**
   * Page number sent on the next request: 1 for a refresh, then one higher after each non-empty
   * page taken.
   */
  private int mPage = 1;
  public static ShopRecommendListFragment newInstance() {
    ShopRecommendListFragment fragment = new ShopRecommendListFragment();
    return fragment;
  }

  @Override
  protected void initView() {
    //创建空视图
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty,
        (ViewGroup) mRecyclerView.getParent(), false);
    TextView tv_text = emptyView.findViewById(R.id.tv_text);
    tv_text.setText("商家正在备货中...");
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        initData();
        // Lets load-more run again after an earlier reply marked the list as having no more data.
        mSmartRefreshLayout.resetNoMoreData();//恢复上拉加载状态
      }
    });
    mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Returns early if the bound refresh layout is null, so no request is made.
        if(mSmartRefreshLayout == null){return;}
        mIsLoadMore = true;
        initData();
      }
    });

    setAdapter();
  }

  private void setAdapter() {
    StaggeredGridLayoutManager staggeredGridLayoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    // With GAP_HANDLING_NONE, items are not moved around to close gaps while scrolling.
    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    // The adapter starts with no data and is only filled by onShopRecommendListSuccess.
    mAdapter = new ShopFlashApapter(null);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(
        new DividerGridItemDecoration(20, 0));
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ShopListItemEntity> list = adapter.getData();
        Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
        // The product id is turned into a string by joining it to an empty string, so
        // ShopDetailsActivity gets it as a String extra.
        intent.putExtra("productId", "" + list.get(position).getProductId());
        startActivity(intent);
      }
    });
  }
  /**
   * Builds a header view whose banner auto-plays a fixed list of image URLs, each drawn by
   * ImageLoader with a corner radius of 18.
   */
  private View headView(){
    View headerView = View.inflate(getActivity(), R.layout.head_view, null);
    mBGABanner = headerView.findViewById(R.id.banner_guide_content);
    //设置Adapter
    mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
      @Override
      public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        ImageLoader.loadRoundImage(itemView, model, 18.0F);
      }
    });
    //开启自动轮播
    mBGABanner.setAutoPlayAble(true);
    //设置轮播图数据
    mBGABanner.setData(  Arrays.asList(
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1565267995303&di=0eab83ba97e64c05b5d46df37d7136cd&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F3bbff849d09944ee844715290116c174e8d1ed745db84-LUNs0q_fw658",
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1565267995302&di=369a40d13d61676ca33db65fecb4437c&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Ff4c0ec89ec71d12f03df9405c6e2f0c9c7705fa54d876-gyKDrK_fw658",
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1565267995301&di=f5d8d682d916f4d46a48e0f5fa4600a2&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb0d0520cd4ac19d05bad8c99880cd547111b43f3263f1-teLhMl_fw658")
        ,Arrays.asList("", "", ""));
    return headerView;
  }

  @Override protected void initData() {
    getPresenter().getSuggestList(mPage);
  }
  @Override
  public boolean isStatusBarEnabled() {
    // Returns the opposite of the parent class's status bar setting.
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
  protected int getLayoutId() {
    return R.layout.fragment_shop_list;
  }
  @Override
  protected int getTitleId() {
    return 0;
  }
  @Override protected ShopPresenter createPresenter() {
    return new ShopPresenter();
  }

  @Override
  public void ongetItemsCountSuccess(int count) {

  }

  @Override
  public void getListByGroupId(BaseListEntity<ShopListItemEntity> model) {

  }

  @Override
  public void ongetCategoryGroupListSuccess(BaseListEntity<ShopTabListEntity> model) {

  }

  @Override
  public void onShopRecommendListSuccess(BaseListEntity<ShopListItemEntity> model) {
    // Replies are dropped when the bound refresh layout is null, so no views are touched.
    if(mSmartRefreshLayout == null){return;}
    List<ShopListItemEntity> list = model.getList();
    if(mIsLoadMore) {
      mIsLoadMore = false;
      // A load-more page is only appended when it holds 1 to 20 items. A null, empty or larger
      // page ends load-more with the no-more-data state, and mPage is left unchanged.
      if(list != null && list.size() <= 20 && list.size() > 0) {
        mAdapter.addData(list);
        // For example, the first refresh leaves mPage at 2, so the first load-more asks for page 2
        // and, if it is taken, sets mPage to 3.
        mPage = mPage + 1;
        mSmartRefreshLayout.finishLoadMore();
      }else{
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
      }
    }else{
      // A non-empty refresh page replaces the whole list and moves mPage past it. An empty or null
      // page clears the list and shows the empty view.
      if(list != null && list.size() > 0) {
        mPage = mPage + 1;
        mAdapter.setNewData(list);
      }else{
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(emptyView);
      }
    }
    // Called on both paths, so a refresh indicator is always closed even when the reply was for
    // load-more.
    mSmartRefreshLayout.finishRefresh();
  }

  @Override
  public void onEmpty() {

  }

  @Override
  public void onLoading() {

  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onError() {

  }
  /**
   * Stops the refresh or load-more indicator and clears mIsLoadMore, so the next reply is taken as
   * a refresh. mPage keeps its value.
   */
  @Override
  public void onError(String error) {
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.finishLoadMore();
    mIsLoadMore = false;
  }

  /**
   * Stops the refresh or load-more indicator and clears mIsLoadMore, so the next reply is taken as
   * a refresh. mPage keeps its value.
   */
  @Override
  public void onShopRecommendListError(String error) {
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.finishLoadMore();
    mIsLoadMore = false;
  }
}
