/*
 * Adapter over plain strings that inflates adapter_seach for each entry but binds no data, so rows
 * show only the layout's own content.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * @Describe 搜索店铺
 */
public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAdapter(List<String> data) {
        super(R.layout.adapter_seach, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
