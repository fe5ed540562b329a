/*
 * Inflates one logistics row per string without binding the string's content; each row only
 * registers ll_all, so clicks carry just the position.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LogisticsAdapter(List<String> data) {
        super(R.layout.adapter_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.ll_all);
    }
}
