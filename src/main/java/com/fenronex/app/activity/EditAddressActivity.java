/*
 * Edit-address screen that inflates activity_edit_address and, in initView, reads the
 * DeliveryEntity passed in the intent under "address"; initData does nothing.
 */
package com.fenronex.app.activity;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.entity.DeliveryEntity;

/**
 * @Description: 修改地址
 */
public class EditAddressActivity extends MyActivity {
    /**
     * 传过来的地址
     */
    private DeliveryEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        // getParcelableExtra returns null when no "address" extra was sent, so entity can be null.
        entity = (DeliveryEntity) getIntent().getParcelableExtra("address");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_edit_address_title;
    }

}
