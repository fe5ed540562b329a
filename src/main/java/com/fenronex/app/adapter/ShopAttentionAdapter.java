package com.fenronex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * @Describe  店铺关注
 */
public class ShopAttentionAdapter extends BaseQuickAdapter<FollowShopListEntity, BaseViewHolder> {

    /**
     * Followed shops list. The name goes through getValue; the avatar is loaded only when it is
     * not empty; a shop without one gets the placeholder, as in the order list.
     */
    public ShopAttentionAdapter(List<FollowShopListEntity> data) {
        super(R.layout.adapter_shop_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowShopListEntity item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_name,StringUtils.getValue(item.getShopName()));
        if (!StringUtils.isEmpty(item.getShopAvatar())){
            ImageLoader.loadImage(iv_head,item.getShopAvatar());
        }else {
            ImageLoader.loadImage(iv_head,R.mipmap.ic_order_left);
        }
        // Row clicks on rl_all reach the item child click listener.
        helper.addOnClickListener(R.id.rl_all);
    }
}
