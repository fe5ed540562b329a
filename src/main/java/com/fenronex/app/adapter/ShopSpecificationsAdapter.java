/*
 * Shows product specification rows: the attribute name in 【】 brackets in tv_title and its value in
 * tv_name.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopAttrsEntity;

import java.util.List;

/**
 * @Describe：商品  规格
 */
public class ShopSpecificationsAdapter extends BaseQuickAdapter<ShopAttrsEntity, BaseViewHolder> {

    public ShopSpecificationsAdapter(List<ShopAttrsEntity> data) {
        super(R.layout.adapter_shop_specifications, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAttrsEntity item) {
        helper.setText(R.id.tv_name, item.getAttrValue());
        // Name and value are set as returned, without the getValue step other adapters use.
        helper.setText(R.id.tv_title, "【" +item.getAttrName()+"】");
    }
}
