/*
 * Binds one cart line item per row: its selection checkmark, product image, quantity, names and
 * price. It also registers the minus, plus, checkmark and whole-row clicks that
 * ShoppingCartAdapter's listener handles by view id.
 */
package com.fenronex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShoppongCartListEntity;

import java.util.List;

public class ShoppingCartTwoAdapter extends BaseQuickAdapter<ShoppongCartListEntity, BaseViewHolder> {


    public ShoppingCartTwoAdapter(List<ShoppongCartListEntity> homeEntities) {
        super(R.layout.adapter_shopping_cart, homeEntities);


    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppongCartListEntity item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv_head = helper.getView(R.id.iv_head);
        if (item.isListSelect()) {
            iv_select.setImageResource(R.mipmap.ic_select);
        } else {
            iv_select.setImageResource(R.mipmap.ic_no_select);
        }

        ImageLoader.loadImage(iv_head, item.getSkuPic() + "!sq128");
        // Concatenating with an empty string turns the numeric quantity into text, so setText
        // shows it rather than treating it as a string resource id.
        helper.setText(R.id.tv_number, "" + (item.getQuantity()));
        helper.setText(R.id.tv_name, "" + (item.getProductName()));
        helper.setText(R.id.tv_sku, "" + (item.getSkuName()));
        // Price shows as "¥" followed by the original SKU price exactly as the entity returns it,
        // with no formatting.
        helper.setText(R.id.tv_money, "¥" + item.getSkuOrigPrice());


        helper.addOnClickListener(R.id.rl_minus).addOnClickListener(R.id.rl_add)
                .addOnClickListener(R.id.iv_select).addOnClickListener(R.id.ll_all)
        ;


    }

}
