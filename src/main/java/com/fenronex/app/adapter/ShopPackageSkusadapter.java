/*
 * Lists each SKU attribute with its name and a wrapping grid of value chips drawn by
 * ShopPackageAdapter. A chip tap marks every value with the tapped id as selected and clears the
 * rest within that attribute's group. It then redraws the group and posts a ShopPackerDialogEvent
 * with the value id and the attribute name. Selection state lives in the entities themselves, so
 * it survives rebinds of the group.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopSkuAttrValuesEntity;
import com.fenronex.app.entity.ShopSkuAttrsEntity;
import com.fenronex.app.evbus.ShopPackerDialogEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 商品详情--规格
 */
public class ShopPackageSkusadapter extends BaseQuickAdapter<ShopSkuAttrsEntity, BaseViewHolder> {
    /**
     * Context for each row's Flexbox layout manager.
     */
    private Activity mActivity;

    public ShopPackageSkusadapter(List<ShopSkuAttrsEntity> data, Activity mActivity) {
        super(R.layout.adapter_shop_package_sku, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopSkuAttrsEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        helper.setText(R.id.tv_name, item.getAttrName());
        recyclerView.setHasFixedSize(true);
        // Flexbox ROW with WRAP moves chips onto new lines when a line is full, and vertical
        // scrolling is turned off for this inner list.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP) {
            //规格滑动合一体
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Wraps this attribute's own value list, so the select flags set in the click handler land
        // on the entities this row holds.
        final ShopPackageAdapter mAdapter = new ShopPackageAdapter(item.getAttrValues());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopSkuAttrValuesEntity> data = adapter.getData();
                ShopSkuAttrValuesEntity entity = data.get(position);

                // Compares by attribute value id: with values A, B and C and B tapped, B becomes
                // selected and A and C are cleared. The tapped entity's id must not be null.
                for (ShopSkuAttrValuesEntity attrValuesEntity : data) {
                    if (entity.getAttrValueId().equals(attrValuesEntity.getAttrValueId())) {
                        attrValuesEntity.setSelect(true);
                    } else {
                        attrValuesEntity.setSelect(false);
                    }
                }
                // A full refresh, because the previously selected chip may be any chip in the
                // group.
                mAdapter.notifyDataSetChanged();

                //规格选中发送事件   和当前规格的名称
                EventBus.getDefault().post(new ShopPackerDialogEvent(entity.getAttrValueId(), item.getAttrName()));
            }
        });
    }
}
