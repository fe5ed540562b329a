/*
 * Feedback screen with a horizontal RecyclerView that has a footer view and is fed five fixed "1"
 * entries in initData. It also has a text box whose length is shown live in a counter as "n/200".
 * initView builds the list and adapter first because initData writes to that adapter. The counter
 * is updated only from the text watcher, so it stays as the layout set it until the first edit.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.adapter.FeedbackAdapter;
import com.fenronex.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_number)
    TextView mNumber;

    @BindView(R.id.et_back)
    EditText mBack;

    private FeedbackAdapter mAdapter;

    private List<String> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        mRecyclerView.setHasFixedSize(true);
        // HORIZONTAL with reverseLayout false lays items out left to right in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FeedbackAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The footer sits after the data items and stays when setNewData replaces the list later.
        mAdapter.addFooterView(inflateFooterView());


        mBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For 12 typed characters the counter reads "12/200"; 200 is only displayed, not
                // enforced here.
                mNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private View inflateFooterView() {
        // Passing mRecyclerView as parent with attachToRoot false gives the footer layout params
        // without adding it to the list.
        return LayoutInflater.from(this).inflate(R.layout.footer_back, mRecyclerView, false);
    }

    @Override
    protected void initData() {
        mDataList.add("1");
        mDataList.add("1");
        mDataList.add("1");
        mDataList.add("1");
        mDataList.add("1");
        mAdapter.setNewData(mDataList);
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_back_title;
    }
}
