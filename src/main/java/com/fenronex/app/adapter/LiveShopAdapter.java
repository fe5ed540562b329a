/*
 * Binds viewer-side product entries into the same row layout the push-side product adapter uses.
 * It fills the picture, one-based position, name and original price, and registers ll_all for
 * child clicks.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.LivePullDetailsProductsEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

public class LiveShopAdapter extends BaseQuickAdapter<LivePullDetailsProductsEntity, BaseViewHolder> {

    public LiveShopAdapter(List<LivePullDetailsProductsEntity> data) {
        super(R.layout.adapter_live_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePullDetailsProductsEntity item) {
        // Unlike the push-side adapter, the picture URL is loaded without a suffix.
        ImageLoader.loadImage(helper.getView(R.id.iv_shop_photo), item.getProductPic());
        helper.setText(R.id.tv_position, ""+(helper.getAdapterPosition()+1));
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getProductName()));
        helper.setText(R.id.tv_money, StringUtils.getValue(item.getProductOrigPrice()));
        helper.addOnClickListener(R.id.ll_all);
    }
}
