/*
 * Binds shop search results from ShopFollowInfoProfileEntity, showing only the shop avatar and
 * name.
 */
package com.fenronex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;

import java.util.List;

/**
 * @Describe 搜索店铺
 */
public class SearchShoppingAdapter extends BaseQuickAdapter<ShopFollowInfoProfileEntity, BaseViewHolder> {

    public SearchShoppingAdapter(List<ShopFollowInfoProfileEntity> data) {
        // Same layout as SearchShopAdapter, but tv_number is not set here, so it keeps whatever
        // the layout defines.
        super(R.layout.adapter_seach_shopping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopFollowInfoProfileEntity item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        ImageLoader.loadImage(imageView,item.getShopAvatar());
        helper.setText(R.id.tv_name, item.getShopName());
        // The rl_alal row is handed to the host's child-click listener as the click target.
        helper.addOnClickListener(R.id.rl_alal);
    }
}
