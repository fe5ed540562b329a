/*
 * Inflates adapter_message_system for each string but binds nothing and registers no click
 * targets, so every row shows only the layout's static content.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

public class MessagessystemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MessagessystemAdapter(List<String> data) {
        super(R.layout.adapter_message_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
