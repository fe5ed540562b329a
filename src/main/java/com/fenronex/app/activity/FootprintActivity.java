/*
 * Shows the user's room viewing history page by page, grouped under date headers, with
 * pull-to-refresh and load-more. initData asks FootprintPresenter for page mPage, and the
 * presenter answers through ongetRoomHisSuccess or onError. The listeners and callbacks share
 * three fields. mPage is the next page to ask for, hisDate is the date of the last header item,
 * and mIsLoadMore marks whether the pending answer should be appended or replace the list. Tapping
 * a child view of an item opens LivePullFlowActivity for that item's room.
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
import com.fenronex.app.adapter.FootprintAdapter;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FootprintEntity;
import com.fenronex.app.model.FootprintView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.FootprintPresenter;
import com.fenronex.app.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description: 我的足迹
 */
public class FootprintActivity extends MvpActivity<FootprintPresenter> implements FootprintView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Shown by the adapter when a non-load-more answer has no items.
     */
    private View emptyView;
    private FootprintAdapter mAdapter;
    private int mPage=1;
    private String hisDate;
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initView() {

        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("竟然一个脚印都没有留下～");
        ((ImageView) emptyView.findViewById(R.id.ic_error)).setImageResource(R.drawable.ic_foot_error);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage=1;
                hisDate = null;
                initData();
                // Re-enables load-more after an earlier answer ended it with no more data.
                mSmartRefreshLayout.resetNoMoreData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mSmartRefreshLayout==null) return;
                mIsLoadMore=true;
                initData();
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FootprintAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getData is read from the adapter passed in, so position indexes the list it
                // currently shows.
                List<FootprintEntity> data = adapter.getData();
               Intent intent=new Intent(getActivity(), LivePullFlowActivity.class);
               intent.putExtra("roomId",data.get(position).getRoomId());
               startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        getPresenter().getRoomHis(mPage);
    }

    @Override
    protected FootprintPresenter createPresenter() {
        return new FootprintPresenter();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_foot_title;
    }

    @Override
    public void ongetRoomHisSuccess(BaseListEntity<FootprintEntity> entity) {

        // A null or empty list skips the date grouping and falls to the empty or no-more branches
        // below.
        List<FootprintEntity> list = entity.getList();

        if (list!=null&&list.size()>0){
            for (FootprintEntity item:list){
                // hisDate is kept across pages (a refresh clears it), so a page that continues the
                // previous page's date adds no new type 0 item.
                if (StringUtils.isEmpty(hisDate)){
                    hisDate = item.getHisDate();
                    item.setItemType(0);
                }else {
                    if (hisDate.equals(item.getHisDate())){
                        item.setItemType(1);
                    }else {
                        // Clearing hisDate makes the next check true, so a new date always starts
                        // a type 0 item; for dates A, A, B the types come out 0, 1, 0.
                        hisDate="";
                        if (StringUtils.isEmpty(hisDate)){
                            hisDate = item.getHisDate();
                            item.setItemType(0);
                        }else {
                            item.setItemType(1);
                        }
                    }


                }
            }
        }




        if (mIsLoadMore){
            mIsLoadMore=false;
            // Only 1 to 20 items are appended: 20 items are added and mPage advances, while 0 or
            // more than 20 end load-more with no more data.
            if (list != null&&list.size()<=20&&list.size()>0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mAdapter.loadMoreEnd(true);
            }
        }else {
            // On first load or refresh a non-empty page replaces the list and mPage moves past it;
            // an empty one clears the list and shows emptyView.
            if (list != null&&list.size()>0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }



        // Called after either branch so the refresh header closes whichever mode the answer came
        // from.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(String msg) {
        // mPage is left unchanged on failure, so the next load-more asks for the same page again.
        mSmartRefreshLayout.finishRefresh();
        // A failed page closes the footer and ends the load-more, so the next refresh replaces the list.
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mSmartRefreshLayout.finishLoadMore();
        }
        // Only this exact message sends the user to login; other errors just close the header and
        // footer.
        if (msg.equals("登录已过期，请重新登录")){

            startActivity(LoginActivity.class);
        }
    }
}
