/*
 * Shows the live rooms of followed hosts in a pull-to-refresh list, paging through
 * LiveTabPresenter.getFollowList. One shared empty view switches between a login prompt and a
 * no-follows notice. initData sends page mPage, and the reply arrives in ongetFollowListSuccess or
 * onError(String), which read mIsLoadMore to decide whether to append, replace or show the empty
 * view. EventBus login and logout events reset the page to 1 and reload, while the re-login event
 * shows the login prompt without sending a request.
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
import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.adapter.LiveHotAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.evbus.LoginOutEvent;
import com.fenronex.app.evbus.OutLoginEvent;
import com.fenronex.app.model.LiveTsnView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.LiveTabPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxSPTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAttentionFragment extends MvpLazyFragment<LiveTabPresenter> implements LiveTsnView {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Inflated once in initView and given to the adapter whenever the list is empty; its text and
     * the three indicator views are rewritten each time to show either the login prompt or the
     * no-follows notice.
     */
    private View emptyView;
    private LiveHotAdapter mAdapter;
    private LottieAnimationView mLottieLogin;
    private ImageView mLottieNo;
    private TextView mContext;
    private TextView mLogin;
    /**
     * Page number sent with the next request: it starts at 1, returns to 1 on refresh and on login
     * or logout events, and goes up by one after each reply that brings rows.
     */
    private int mPage = 1;
    /**
     * Set by load-more and consumed by the next success callback, which then appends instead of
     * replacing; a failed request clears it.
     */
    private boolean mIsLoadMore;


    public static LiveAttentionFragment newInstance() {
        LiveAttentionFragment fragment = new LiveAttentionFragment();
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers receive
        // login state events while the fragment exists.
        EventBus.getDefault().register(this);

        // Inflated against the RecyclerView's parent without attaching, so its layout params fit
        // but it only appears through setEmptyView.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_live_attent, (ViewGroup) mRecyclerView.getParent(), false);
        mContext = emptyView.findViewById(R.id.tv_context);
        mLogin = emptyView.findViewById(R.id.tv_login);
        mLottieLogin = emptyView.findViewById(R.id.lottie_login);
        mLottieNo = emptyView.findViewById(R.id.lottie_no_found);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the no-more-data state that an earlier
                // empty or rejected load-more page set, so load-more can fire again.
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
                // The flag must be set before the request goes out, because ongetFollowListSuccess
                // reads it to append the page instead of replacing the list.
                mIsLoadMore=true;
                initData();

            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; the first success callback fills it.
        mAdapter = new LiveHotAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data at the tapped position, so it
                // matches the screen after appends, and its roomId goes to the player as the
                // "roomId" extra.
                List<LiveListItemEntity> dataSource = adapter.getData();
                Intent intent = new Intent(getActivity(), LivePullFlowActivity.class);
                intent.putExtra("roomId",dataSource.get(position).getRoomId());
                startActivity(intent);
            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Replies come back through ongetFollowListSuccess or onError(String); the other
        // LiveTsnView callbacks are empty in this fragment.
        getPresenter().getFollowList(mPage);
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
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is ended too, so the next reply is taken as a refresh.
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
        // Only this exact expired-login message switches to the login prompt. Any other error just
        // stops the spinners.
        if ((errorMsg.equals("登录已过期，请重新登录"))) {
            // The login prompt turns load-more off, empties the list and writes an empty
            // user_token; LoginEvent turns load-more back on.
            mSmartRefreshLayout.setEnableLoadMore(false);
            mContext.setText("登录即可查看关注主播");
            mLogin.setVisibility(View.VISIBLE);
            mLottieNo.setVisibility(View.GONE);
            mLottieLogin.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyView);
            RxSPTool.putString(getActivity(), "user_token", "");
        }
    }

    @Override
    public void ongetFollowListSuccess(BaseListEntity<LiveListItemEntity> response) {
        // Ignores a reply that arrives after the bound views are gone.
        if (mSmartRefreshLayout==null){
            return;
        }
        List<LiveListItemEntity> list = response.getList();
        // For load-more, a page of 1 to 20 rows is appended and mPage moves on; a null or empty
        // page, or one over 20 rows, ends paging with the no-more-data footer and leaves mPage as
        // it is. E.g. with mPage at 2, a reply of 15 rows is appended and mPage becomes 3.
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
            // A refresh or first load replaces the list; with no rows it shows the no-follows
            // version of the empty view, hiding the login button and login animation.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            }else{
                mContext.setText("您还没有关注记录，快去关注主播吧～");
                mLogin.setVisibility(View.GONE);
                mLottieNo.setVisibility(View.VISIBLE);
                mLottieLogin.setVisibility(View.GONE);
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Runs on both branches so the refresh spinner stops whichever way the reply went.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void ongetCategoriesSuccess(CategoriesLivePushEntity response) {

    }

    @Override
    public void ongetListByCategoryIdSuccess(BaseListEntity<LiveListItemEntity> response) {

    }

    @Override
    public void ongetHotListSuccess(BaseListEntity<LiveListItemEntity> response) {

    }

    @Override
    public void ongetCategoryGroupListSuccess(BaseResponse response) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
        // Login and logout both reload from page 1, so the list follows the new account state.
        // Login also turns load-more back on, which the login prompt turned off.
        mPage=1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        initData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OutLoginEvent(OutLoginEvent outLoginEvent){
        // Unlike LoginEvent, this leaves the load-more setting as it is.
        mPage=1;
        initData();
    }

    /**
     * 重新登录显示页面
     * @param loginOutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent loginOutEvent){
        // Same login-prompt state as the expired-login branch of onError, but no request is sent
        // and the page counter is not reset.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mContext.setText("登录即可查看关注主播");
        mLogin.setVisibility(View.VISIBLE);
        mLottieNo.setVisibility(View.GONE);
        mLottieLogin.setVisibility(View.VISIBLE);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(emptyView);
        // Passes the user_token key to RxSPTool.clearPreference, where onError writes an empty
        // value with putString.
        RxSPTool.clearPreference(getActivity(), "user_token", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
