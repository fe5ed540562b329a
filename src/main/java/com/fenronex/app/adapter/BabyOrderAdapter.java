package com.fenronex.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.AddOrderShopIdEntity;
import com.fenronex.app.entity.AddOrderShopIdSkusEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * 确认订单：one block per shop with its goods lines and a remark box. What is typed in the box is
 * written back to the shop entry with setRemak, where BabyOrderActivity reads it when paying.
 */
public class BabyOrderAdapter extends BaseQuickAdapter<AddOrderShopIdEntity, BaseViewHolder> {

    private final Context mActivity;

    public BabyOrderAdapter(List<AddOrderShopIdEntity> data, Context context) {
        super(R.layout.adapter_baby_order_shop, data);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddOrderShopIdEntity item) {
        helper.setText(R.id.tv_shop_name, StringUtils.getValue(item.getShopName()));
        ImageView shopHead = helper.getView(R.id.iv_shop_head);
        if (StringUtils.isEmpty(item.getShopAvatar())) {
            ImageLoader.loadImage(shopHead, R.mipmap.ic_order_left);
        } else {
            ImageLoader.loadImage(shopHead, item.getShopAvatar());
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new SkuAdapter(item.getSkus()));

        // A recycled row still carries the previous shop's watcher, which is removed before the
        // text is reset so it does not write into the wrong entry.
        EditText remark = helper.getView(R.id.et_remark);
        TextWatcher old = (TextWatcher) remark.getTag();
        if (old != null) {
            remark.removeTextChangedListener(old);
        }
        remark.setText(StringUtils.getValue(item.getRemak()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemak(s.toString());
            }
        };
        remark.addTextChangedListener(watcher);
        remark.setTag(watcher);
    }

    /**
     * One goods line: picture, name, sku, price and quantity ("x 2").
     */
    private static class SkuAdapter extends BaseQuickAdapter<AddOrderShopIdSkusEntity, BaseViewHolder> {

        SkuAdapter(List<AddOrderShopIdSkusEntity> data) {
            super(R.layout.adapter_baby_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddOrderShopIdSkusEntity item) {
            ImageView head = helper.getView(R.id.iv_head);
            if (!StringUtils.isEmpty(item.getProductPic())) {
                ImageLoader.loadImage(head, item.getProductPic());
            }
            helper.setText(R.id.tv_number, "x " + item.getQuantity());
            helper.setText(R.id.tv_name, StringUtils.getValue(item.getName()));
            helper.setText(R.id.tv_sku, StringUtils.getValue(item.getSkuName()));
            helper.setText(R.id.tv_money, "" + item.getSkuOrigPrice());
        }
    }
}
