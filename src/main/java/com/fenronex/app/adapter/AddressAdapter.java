/*
 * Shows a list of plain address strings, one per row.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * 地址弹框列表: each string is shown unchanged in tv_address.
 */
public class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddressAdapter(List<String> data) {
        super(R.layout.adapter_address, data);
    }

    /**
     * Sets the row's text to the string as given; no formatting or null check happens here.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_address, item);
    }
}
