/*
 * Lists coupons in a vertical RecyclerView: initView creates a CouponAdapter with no data, and
 * initData fills it with three fixed "1" entries through setNewData.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.adapter.CouponAdapter;
import com.fenronex.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CouponAdapter mAdapter;

    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {

        // setHasFixedSize tells the RecyclerView its own size does not depend on the adapter's
        // contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initData uses mAdapter, so this setup has to run before it.
        mAdapter = new CouponAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mList.add("1");
        mList.add("1");
        mList.add("1");
        // Replaces the adapter's empty start with the three entries of mList.
        mAdapter.setNewData(mList);
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_coupon_title;
    }
}
