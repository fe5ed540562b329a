package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * 收货地址列表: receiver, phone and full address per row; the default address carries a "默认"
 * label. Row clicks on rl_all reach the item child click listener.
 */
public class AddressActivityAdapter extends BaseQuickAdapter<DeliveryEntity, BaseViewHolder> {

    public AddressActivityAdapter(List<DeliveryEntity> data) {
        super(R.layout.adapter_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryEntity item) {
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getReceiverName()));
        helper.setText(R.id.tv_phone, StringUtils.getValue(item.getReceiverPhone()));
        helper.setText(R.id.tv_address, StringUtils.getValue(item.getAreaFullName()) + StringUtils.getValue(item.getDeliveryAddress()));
        helper.setGone(R.id.tv_default, item.isDefault());
        helper.addOnClickListener(R.id.rl_all);
    }
}
