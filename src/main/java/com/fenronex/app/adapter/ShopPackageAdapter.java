/*
 * Draws one selectable attribute-value chip per item and picks its background from the entity's
 * isSelect flag.
 */
package com.fenronex.app.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopSkuAttrValuesEntity;

import java.util.List;

/**
 * @Describe 商品详情--包裹
 */
public class ShopPackageAdapter extends BaseQuickAdapter<ShopSkuAttrValuesEntity, BaseViewHolder> {

    public ShopPackageAdapter(List<ShopSkuAttrValuesEntity> data) {
        super(R.layout.adapter_shop_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSkuAttrValuesEntity item) {
        helper.setText(R.id.tv_name, item.getAttrValue());

        RelativeLayout rl_all = helper.getView(R.id.rl_all);
        // Both branches set a background, so a recycled chip does not keep the previous item's
        // highlight.
        if (item.isSelect()) {
            rl_all.setBackgroundResource(R.drawable.shape_ffea00_radius_2);
        } else {
            rl_all.setBackgroundResource(R.drawable.shape_shop_guige);
        }
        // Tap handling lives in ShopPackageSkusadapter, which changes the select flags and redraws
        // this adapter.
        helper.addOnClickListener(R.id.rl_all);
    }
}
