/*
 * Shows a CardStackView of bank cards. initView registers the activity as the stack's expand
 * listener, sets a BankCardStackAdapter, and hands it a fixed list of three entries after a 200 ms
 * delay. The toolbar's right button opens AddBankCardOneActivity, and expanding a card triggers
 * nothing here.
 */
package com.fenronex.app.activity;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.loopeer.cardstack.CardStackView;
import com.fenronex.app.R;
import com.fenronex.app.adapter.BankCardStackAdapter;
import com.fenronex.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends MyActivity implements CardStackView.ItemExpendListener {

    @BindView(R.id.stackview_main)
    CardStackView mStackView;

    private List<String> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {

        // The three identical "111" strings are the only data; initData loads nothing.
        mList.add("111");
        mList.add("111");
        mList.add("111");

        mStackView.setItemExpendListener(this);
        // The adapter starts empty and receives mList only when the delayed runnable below fires.
        BankCardStackAdapter mAdapter = new BankCardStackAdapter(this);
        mStackView.setAdapter(mAdapter);

        // The Handler is created on the UI thread, so the delayed update runs there too. Data is
        // pushed 200 ms after the adapter is set instead of immediately.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mAdapter.updateData(mList);
            }
        }, 200);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_bank_card_title;
    }

    @Override
    public void onRightClick(View view) {
        startActivity(AddBankCardOneActivity.class);
    }

    @Override
    public void onItemExpend(boolean b) {

    }
}
