/*
 * First step of adding a bank card: tapping tv_next opens AddBankCardActivity without passing any
 * extras.
 */
package com.fenronex.app.activity;

import android.view.View;

import butterknife.OnClick;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardOneActivity extends MyActivity {

    private List<String> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activitgy_add_bank_card_one;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_add_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
    /**
     * The generated binding routes only tv_next here, so this is the single way forward from the
     * screen.
     */
    @OnClick({R.id.tv_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_next:
                startActivity(AddBankCardActivity.class);
                break;
        }
    }
}
