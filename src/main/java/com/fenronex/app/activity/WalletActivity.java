/*
 * Shows the wallet screen and opens one of three screens, depending on which row is tapped; the
 * activity itself is the click listener for all three rows.
 */
package com.fenronex.app.activity;

import android.view.View;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;

/**
 * 我的钱包：entries to the bank cards, the coupons and the transaction details.
 */
public final class WalletActivity extends MyActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_wallet_title;
    }

    @Override
    protected void initView() {
        setTitle("我的钱包");
        findViewById(R.id.rl_bank_card).setOnClickListener(this);
        findViewById(R.id.rl_coupon).setOnClickListener(this);
        findViewById(R.id.rl_transaction_details).setOnClickListener(this);
    }

    /**
     * Nothing to load, since the screen holds only fixed entries.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Only the three rows registered in initView reach here, and any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.rl_bank_card:
                startActivity(BankCardActivity.class);
                break;
            case R.id.rl_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.rl_transaction_details:
                startActivity(TransactionDetailsActivity.class);
                break;
            default:
                break;
        }
    }
}
