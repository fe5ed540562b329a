/*
 * Shows only the SKU picture of each order line, loading getSkuPic() with a fixed suffix into a
 * rounded image view. No text or click targets are bound, so the layout's other views keep their
 * defaults.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.OrderSkuEntity;
import com.fenronex.app.other.CustomRoundAngleImageView;

import java.util.List;

public class MyOrderItemAdapter extends BaseQuickAdapter<OrderSkuEntity, BaseViewHolder> {

    public MyOrderItemAdapter(List<OrderSkuEntity> data) {
        super(R.layout.adapter_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSkuEntity item) {
        CustomRoundAngleImageView iv_head = helper.getView(R.id.iv_shop_photo);
        ImageLoader.loadImage(iv_head, item.getSkuPic()+"!sq128");
    }
}
