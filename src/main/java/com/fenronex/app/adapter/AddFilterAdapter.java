/*
 * Lists the built-in filters handed in by the caller, one row each with the filter's name.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.util.List;

/**
 * 滤镜列表: one row per built-in filter, showing its name.
 */
public class AddFilterAdapter extends BaseQuickAdapter<PLBuiltinFilter, BaseViewHolder> {

    public AddFilterAdapter(List<PLBuiltinFilter> data) {
        super(R.layout.adapter_add_filter, data);
    }

    /**
     * Called for each visible row. Only the name text is set, so a recycled row shows just the new
     * item's name.
     */
    @Override
    protected void convert(BaseViewHolder helper, PLBuiltinFilter item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
