/*
 * String adapter that inflates adapter_shopping_home for each entry and binds no data into it.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * @Describe 商店home_ass
 */
public class ShopHomeApapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopHomeApapter(List<String> data) {
        super(R.layout.adapter_shopping_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
