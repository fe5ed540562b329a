/*
 * Binds the streamer's product list: picture with a suffix, name, one-based rank and original
 * price. A toggle label reads show when isSelect() is true and cancel otherwise, each with its own
 * background. ll_all is the click target.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

public class LivePushShopAdapter extends BaseQuickAdapter<ShopListItemEntity, BaseViewHolder> {

    public LivePushShopAdapter(List<ShopListItemEntity> data) {
        super(R.layout.adapter_live_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListItemEntity item) {
        if (item.isSelect()){
            helper.setText(R.id.tv_sure, "展示");
            helper.setBackgroundRes(R.id.tv_sure, R.drawable.shape_e3e4e6_radius_16);
        }else {
            helper.setText(R.id.tv_sure, "取消");
            helper.setBackgroundRes(R.id.tv_sure, R.drawable.shape_ffea00_radius_16);
        }
        ImageLoader.loadImage(helper.getView(R.id.iv_shop_photo), item.getProductPic()+"!sq128");
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getProductName()));
        // Rank is the adapter position plus one, so the first row shows 1.
        helper.setText(R.id.tv_position, ""+(helper.getAdapterPosition()+1));
        helper.setText(R.id.tv_money, StringUtils.getValue(item.getProductOrigPrice()));
        helper.addOnClickListener(R.id.ll_all);
    }
}
