/*
 * Binds each product row: a selected or unselected tick from the item's flag, a thumbnail, the
 * name and the original price. Taps on the row's ll_all area are passed to the adapter's
 * child-click listener, which LivePushShopActivity uses to toggle selection.
 */
package com.fenronex.app.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

public class LivePushShopAdapter extends BaseQuickAdapter<ShopListItemEntity, BaseViewHolder> {

    public LivePushShopAdapter(List<ShopListItemEntity> data) {
        super(R.layout.adapter_live_push_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopListItemEntity item) {
        ImageView ivHead = holder.getView(R.id.iv_head);

        ImageView iv_select = holder.getView(R.id.iv_select);
        // Both branches set an icon because rows are reused; a row that only set the selected icon
        // could keep it for an unselected item.
        if (item.isSelect()) {
            iv_select.setImageResource(R.mipmap.ic_select);
        } else {
            iv_select.setImageResource(R.mipmap.ic_no_select);
        }

        // The fixed "!sq128" suffix is appended to the product picture URL before loading.
        ImageLoader.loadImage(ivHead,
                item.getProductPic() + "!sq128");
        holder.setText(R.id.tv_title,
                StringUtils.getValue(item.getProductName()));
        holder.setText(R.id.tv_money,
                StringUtils.getValue(item.getProductOrigPrice())
        );

        // Without this registration, taps on ll_all would not reach the activity's
        // OnItemChildClickListener.
        holder.addOnClickListener(R.id.ll_all);

    }
}
