package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * 优惠券列表. Binds nothing, so every row shows the layout's fixed coupon whatever the item is.
 */
public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponAdapter(List<String> data) {
        super(R.layout.adapter_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
