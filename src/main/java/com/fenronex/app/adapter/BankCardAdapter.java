/*
 * Shows bank card choices as plain strings, one row each.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * 选择银行卡列表: each string is shown unchanged in tv_name.
 */
public class BankCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BankCardAdapter(List<String> data) {
        super(R.layout.adapter_bank_card, data);
    }

    /**
     * The string goes into tv_name as is, with nothing added or checked.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
