/*
 * Bank-card entry screen whose only behaviour is choosing a card type. Tapping the rl_start row
 * opens AddCardTypeDialog, and the type string the dialog reports is written into mStart.
 */
package com.fenronex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.dialog.AddCardTypeDialog;

public class AddBankCardActivity extends MyActivity {

    @BindView(R.id.tv_start)
    TextView mStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activitgy_add_bank_card;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_bank_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The generated binding routes only rl_start here. The switch has no default, so any other id
     * falls through without effect.
     */
    @OnClick({R.id.rl_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                // The dialog's callback replaces mStart's text each time a type is chosen, so the
                // label always shows the latest choice.
                new AddCardTypeDialog.Builder(AddBankCardActivity.this)
                        .setListener(new AddCardTypeDialog.onCardClick() {
                            @Override
                            public void onClick(String type) {
                                mStart.setText(type);
                            }
                        }).show();
                break;
        }
    }
}
