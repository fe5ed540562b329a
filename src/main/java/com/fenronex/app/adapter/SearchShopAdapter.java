/*
 * Binds product search results from ShopListItemEntity: the picture, the name, and the original
 * price prefixed with "¥ ".
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopListItemEntity;

import java.util.List;

/**
 * @Describe：搜索店铺
 */
public class SearchShopAdapter extends BaseQuickAdapter<ShopListItemEntity, BaseViewHolder> {

    public SearchShopAdapter(List<ShopListItemEntity> data) {
        // Shares the adapter_seach_shopping layout with SearchShoppingAdapter, which fills the
        // same tv_name and rl_alal ids from a shop entity instead.
        super(R.layout.adapter_seach_shopping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListItemEntity item) {
        ImageLoader.loadImage(helper.getView(R.id.iv_head),item.getProductPic());

        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_number, "¥ " + item.getProductOrigPrice());
        // rl_alal is the row's click target for the host's child-click listener.
        helper.addOnClickListener(R.id.rl_alal);
    }
}
