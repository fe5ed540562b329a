/*
 * Binds product cards: the name, the original price, a struck-through market price and the product
 * picture, with ll_all as the click target.
 */
package com.fenronex.app.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.other.CustomRoundAngleImageView;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * @Describe 商店home_ass
 */
public class ShopFlashApapter extends BaseQuickAdapter<ShopListItemEntity, BaseViewHolder> {

    public ShopFlashApapter(List<ShopListItemEntity> data) {
        super(R.layout.adapter_shop_flash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListItemEntity item) {
        TextView tv_make = helper.getView(R.id.tv_make);
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getProductName()));
        // The original price goes in tv_money and the market price in tv_make, each prefixed "¥ "
        // and passed through getValue.
        helper.setText(R.id.tv_money, "¥ " + StringUtils.getValue(item.getProductOrigPrice()));
        CustomRoundAngleImageView imageView = helper.getView(R.id.iv_head);

        // setFlags replaces all paint flags at once, leaving only strike-through and anti-aliasing
        // set.
        tv_make.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //添加中横线
        tv_make.setText("¥ " + StringUtils.getValue(item.getProductMarketPrice()));

        // The fixed suffix !sq320 is appended to the picture URL before loading.
        ImageLoader.loadImage(imageView, item.getProductPic() + "!sq320");
        helper.addOnClickListener(R.id.ll_all);

    }
}
