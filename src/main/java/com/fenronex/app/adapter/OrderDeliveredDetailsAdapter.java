/*
 * Binds an order's SKU rows with a picture, the quantity prefixed by x, the product name, the SKU
 * name and the original price, and uses rl_all as the child-click target.
 */
package com.fenronex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.OrderDetailInfoSkusEntity;

import java.util.List;

public class OrderDeliveredDetailsAdapter extends BaseQuickAdapter<OrderDetailInfoSkusEntity, BaseViewHolder> {

    public OrderDeliveredDetailsAdapter(List<OrderDetailInfoSkusEntity> data) {
        super(R.layout.adapter_baby_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoSkusEntity item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // The picture is loaded only when getSkuPic() is non-null.
        if (item.getSkuPic()!=null){
            ImageLoader.loadImage(iv_head, item.getSkuPic());
        }
        // Concatenation with a string accepts a value of any type; a quantity of 2 shows as x 2.
        helper.setText(R.id.tv_number, "x "+item.getSkuQuantity());
        helper.setText(R.id.tv_name, ""+item.getProductName());
        helper.setText(R.id.tv_sku, ""+item.getSkuName());
        helper.setText(R.id.tv_money, ""+item.getSkuOrigPrice());
        helper.addOnClickListener(R.id.rl_all);
    }
}
