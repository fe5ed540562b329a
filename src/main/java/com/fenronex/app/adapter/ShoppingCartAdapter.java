/*
 * Shows a cart as one row per shop, each holding a nested list of that shop's line items drawn by
 * ShoppingCartTwoAdapter. Clicks in a nested list edit the item entities in place, redraw the
 * touched row and post EventBus events for quantity changes, product detail and selection changes.
 * After each item toggle, the shop's own select flag is recomputed from its items, keeping shop
 * and item checkmarks in step. Clicks on the shop checkmark and name are only registered here, for
 * the owner's child-click listener.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopCartListEntity;
import com.fenronex.app.entity.ShoppongCartListEntity;
import com.fenronex.app.evbus.ShopCarGODetailEvent;
import com.fenronex.app.evbus.ShopCartNumberEvent;
import com.fenronex.app.evbus.ShoppingCarEvbus;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShopCartListEntity, BaseViewHolder> {
    /**
     * Context for each nested list's LinearLayoutManager.
     */
    private Activity mActivity;


    public ShoppingCartAdapter(List<ShopCartListEntity> homeEntities, Activity mActivity) {
        super(R.layout.adapter_shopping, homeEntities);
        this.mActivity = mActivity;


    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartListEntity item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv_head = helper.getView(R.id.iv_head);
        if (item.isSelect()) {
            iv_select.setImageResource(R.mipmap.ic_select);
        } else {
            iv_select.setImageResource(R.mipmap.ic_no_select);
        }
        // Shops whose avatar URL StringUtils.isEmpty reports as empty get a bundled image instead.
        if (!StringUtils.isEmpty(item.getShopAvatar())) {
            ImageLoader.loadImage(iv_head, item.getShopAvatar());
        } else {
            ImageLoader.loadImage(iv_head, R.mipmap.ic_order_left);
        }

        helper.setText(R.id.tv_name, StringUtils.getValue(item.getShopName()));
        setAdapter(helper, item);


        helper.addOnClickListener(R.id.iv_select)
                .addOnClickListener(R.id.tv_name)
        ;


    }

    /**
     * 设置适配器
     *
     * @param helper
     * @param item
     */
    private void setAdapter(BaseViewHolder helper, ShopCartListEntity item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new inner adapter and layout manager are made on every bind, so a recycled row shows
        // this shop's items and the listener captures this row's holder and shop entity.
        final ShoppingCartTwoAdapter mAdapter = new ShoppingCartTwoAdapter(item.getItems());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShoppongCartListEntity> mItems = adapter.getData();
                ShoppongCartListEntity mShoppongCartListEntity = mItems.get(position);
                switch (view.getId()) {


                    case R.id.rl_add:

                        // Example: quantity 2 becomes 3, the row redraws, and the event carries
                        // the skuId, 3 and the item's selected flag.
                        mShoppongCartListEntity.setQuantity((mShoppongCartListEntity.getQuantity() + 1));
                        mItems.set(position, mShoppongCartListEntity);
                        mAdapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new ShopCartNumberEvent(mItems.get(position).getSkuId(), (mItems.get(position).getQuantity()), mItems.get(position).isListSelect()));


                        break;
                    case R.id.rl_minus:

                        // Quantity stops at 1: at 1 nothing redraws and no event is posted, while
                        // from 3 the row shows 2 and the event carries 2.
                        if (mShoppongCartListEntity.getQuantity() == 1) {
                            mShoppongCartListEntity.setQuantity(1);
                            mItems.set(position, mShoppongCartListEntity);
                        } else {
                            mShoppongCartListEntity.setQuantity((mShoppongCartListEntity.getQuantity() - 1));
                            mItems.set(position, mShoppongCartListEntity);
                            mAdapter.notifyItemChanged(position);
                            EventBus.getDefault().post(new ShopCartNumberEvent(mItems.get(position).getSkuId(), (mItems.get(position).getQuantity()), mItems.get(position).isListSelect()));
                        }


                        break;
                    case R.id.iv_select:

                        // Only the item flag flips here; setImageViewSelec then derives the shop
                        // flag from all items.
                        mShoppongCartListEntity.setListSelect(!mItems.get(position).isListSelect());
                        mAdapter.notifyItemChanged(position);
                        setImageViewSelec(helper, item, mItems);

                        break;

                    case R.id.ll_all:

                        // Only the product id is posted; subscribers decide what to open.
                        EventBus.getDefault().post(new ShopCarGODetailEvent(mItems.get(position).getProductId()));


                        break;


                }


            }
        });

    }

    private void setImageViewSelec(BaseViewHolder mHelper, ShopCartListEntity mParentData, List<ShoppongCartListEntity> mItems) {
        boolean mSelect = false;

        // The loop stops at the first unselected item, so mSelect ends true only when every item
        // is selected: [on, off, on] stops at the second with false, and an empty list keeps
        // false.
        for (ShoppongCartListEntity mShoppongCartListEntity : mItems) {
            mSelect = mShoppongCartListEntity.isListSelect();

            if (!mShoppongCartListEntity.isListSelect()) {
                break;
            }

        }
        if (mSelect) {
            mParentData.setSelect(true);
        } else {
            mParentData.setSelect(false);
        }
        // Redrawing the outer row re-runs convert, which repaints the shop checkmark and rebuilds
        // the nested list from the updated entities.
        notifyItemChanged(mHelper.getPosition());
        EventBus.getDefault().post(new ShoppingCarEvbus());
    }

}
