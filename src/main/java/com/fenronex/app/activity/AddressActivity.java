/*
 * Shows the user's delivery addresses as a paged, pull-to-refresh list and opens
 * AddAddressActivity to add a new address (toolbar right button) or edit a tapped one. Every load
 * goes through initData, which asks the AddressPresenter for page mPage, and the results come back
 * through the AddressView callbacks onAddressListSuccess and onError. Refresh and onRestart reset
 * mPage to 1 and replace the rows, load-more raises mPage and appends, and onError lowers it again
 * after a failed later page. The total sent with each page decides when the footer reports that
 * there is nothing more to load.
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
import com.fenronex.app.adapter.AddressActivityAdapter;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.model.AddressView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.AddressPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的收货地址
 */

public class AddressActivity extends MvpActivity<AddressPresenter> implements AddressView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Next page to request, starting at 1. Load-more raises it before the request and onError
     * lowers it again if that request fails.
     */
    private int mPage = 1;
    private AddressActivityAdapter mAdapter;
    /**
     * Inflated once in initView and handed to the adapter whenever the first page comes back
     * empty.
     */
    private View emptyView;

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // isEdit false marks add mode, unlike the row tap, which sends true together with the
        // address.
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }


    /**
     * Reloads from page 1 when the screen returns to the front, so an address added or edited in
     * AddAddressActivity shows up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPage = 1;
        initData();
        // Clears the no-more-data state that an earlier full load left on the footer, so load-more
        // works again on the fresh list.
        mSmartRefreshLayout.resetNoMoreData();
    }

    @Override
    protected void initView() {
        // Inflated against the list's parent to get layout params but not attached; the adapter
        // only shows it after setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_text);
        textView.setText("不要捉迷藏，快把地址告诉我～");
        ImageView icError = emptyView.findViewById(R.id.ic_error);
        icError.setImageResource(R.drawable.ic_address_error);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; data arrives only through onAddressListSuccess.
        mAdapter = new AddressActivityAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Raised before the request so the callback sees mPage above 1 and appends instead
                // of replacing.
                mPage++;
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<DeliveryEntity> data = adapter.getData();
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("isEdit", true);
                // The tapped entity goes whole as "address" with isEdit true, so the editor
                // receives the row being changed.
                intent.putExtra("address", data.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getDeliveryList(mPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void onAddressListSuccess(BaseListEntity<DeliveryEntity> entity) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        // Stops the pull spinner for every answer, whether it came from a refresh or a load-more.
        mSmartRefreshLayout.finishRefresh();
        if (entity.getList() != null && entity.getList().size() > 0) {
            if (mPage == 1) {
                // Only on page 1 is the first returned row flagged as default before the list is
                // replaced; later pages are appended unchanged.
                entity.getList().get(0).setDefault(true);
                mAdapter.setNewData(entity.getList());
            } else {
                mAdapter.addData(entity.getList());
            }
            // Compares the server total with the rows now held. With a total of 12, a first page
            // of 10 leaves the footer open, and a second page of 2 reaches 12 and shuts it.
            if (entity.getTotal() == mAdapter.getItemCount()) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }

            // A reported total of 0 overrides any rows just set: the list is cleared and the empty
            // view is shown.
            if (entity.getTotal() == 0) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        } else if (mPage == 1) {
            // An empty first page (null or zero-length list) removes the old rows and shows the
            // empty view.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty later page ends the list and keeps the rows already shown.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_address_title;
    }

    @Override
    public void onError(String s) {
        // Runs for every error so that a pull-to-refresh never stays spinning.
        mSmartRefreshLayout.finishRefresh();
        // A failed later page closes the footer and is asked for again by the next load-more.
        if (mPage > 1) {
            mPage--;
            mSmartRefreshLayout.finishLoadMore();
        }
        // Only this exact server message sends the user to login. Other errors just stop the
        // spinners.
        if (s.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
            finish();
        }
    }
}
