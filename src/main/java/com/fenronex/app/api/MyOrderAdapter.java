/*
 * Binds orders into a list with two row layouts, picking one per order from its item type: a
 * single-product row or a multi-product row. Both layouts map the order flow status onto a status
 * label, a label colour, and the text and visibility of two action buttons. This mapping is
 * written out separately for each layout, so any change must be made in both places.
 * Single-product rows show the first SKU's fields directly, while multi-product rows hold a
 * horizontal nested list of all SKUs. Buttons, the row body and the shop name are registered as
 * child click targets, and the hosting screen handles them by view id.
 */
package com.fenronex.app.api;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.Constants;
import com.fenronex.app.R;
import com.fenronex.app.adapter.MyOrderItemAdapter;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.OrderSkuEntity;
import com.fenronex.app.other.CustomRoundAngleImageView;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * BaseMultiItemQuickAdapter requires OrderEntity to supply getItemType, and that value decides
 * which layout and which switch branch each row uses.
 */
public class MyOrderAdapter extends BaseMultiItemQuickAdapter<OrderEntity,BaseViewHolder> {


    /**
     * Used only as the context for the nested list's layout manager in multi-product rows.
     */
    private Activity mActivity;
    // 每一项的类型：单商品订单 / 多商品订单
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * The item types must be registered here, before any binding, so that type 0 and type 1 each
     * resolve to their own layout.
     */
    public MyOrderAdapter(List<OrderEntity> data, Activity mActivity) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.adapter_one_order);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_more_order);
        this.mActivity = mActivity;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderEntity item) {

        // Any item type other than 0 or 1 falls to default, and its row is left unbound.
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                ImageView iv_head_one = holder.getView(R.id.iv_head_one);
                CustomRoundAngleImageView iv_shop_photo_one = holder.getView(R.id.iv_shop_photo_one);
                // An empty shop avatar falls back to a bundled placeholder image.
                if(StringUtils.isEmpty(item.getShopAvatar())){
                    ImageLoader.loadImage(iv_head_one,R.mipmap.ic_order_left);
                }else{
                    ImageLoader.loadImage(iv_head_one, item.getShopAvatar());
                }

                TextView tv_order_start_one = holder.getView(R.id.tv_order_start_one);
                TextView tv_left_one = holder.getView(R.id.tv_left_one);
                TextView tv_rig_one = holder.getView(R.id.tv_rig_one);
                // The colour is reset on every bind because holders are recycled. Without the
                // reset, a grey colour set for a closed order could carry over to a pending one;
                // the later branches override it where needed.
                tv_order_start_one.setTextColor(Color.parseColor("#FF5959"));
                String orderStatus = "";
                // Unpaid orders show both buttons: cancel on the left, pay on the right.
                if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Made){
                    orderStatus = "等待付款";
                    tv_left_one.setText("取消订单");
                    tv_left_one.setVisibility(View.VISIBLE);
                    tv_rig_one.setText("立即支付");
                    tv_rig_one.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Paied){
                    orderStatus = "等待发货";
                    tv_left_one.setText("提醒发货");
                    tv_left_one.setVisibility(View.VISIBLE);
                    tv_rig_one.setVisibility(View.GONE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Deliveried){
                    orderStatus = "等待收货";
                    tv_left_one.setText("删除订单");
                    tv_left_one.setVisibility(View.GONE);
                    tv_rig_one.setText("确认收货");
                    tv_rig_one.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Finished){
                    orderStatus = "等待评价";
                    tv_left_one.setText("删除订单");
                    tv_left_one.setVisibility(View.GONE);
                    tv_rig_one.setText("立即评价");
                    tv_rig_one.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Evaluated){
                    orderStatus = "已完成";
                    tv_order_start_one.setTextColor(Color.parseColor("#909399"));
                    tv_left_one.setText("删除订单");
                    tv_left_one.setVisibility(View.VISIBLE);
                    tv_rig_one.setVisibility(View.GONE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Closed){
                    orderStatus = "已关闭";
                    tv_order_start_one.setTextColor(Color.parseColor("#909399"));
                    tv_left_one.setText("删除订单");
                    tv_left_one.setVisibility(View.VISIBLE);
                    tv_rig_one.setVisibility(View.GONE);
                }else{
                    orderStatus = "已完成";
                    tv_order_start_one.setTextColor(Color.parseColor("#909399"));
                    tv_left_one.setText("删除订单");
                    tv_left_one.setVisibility(View.VISIBLE);
                    tv_rig_one.setVisibility(View.GONE);
                }

                tv_order_start_one.setText(StringUtils.getValue(orderStatus));
                holder.setText(R.id.tv_shop_name_one, StringUtils.getValue(item.getShopName()));
                // Only the first SKU is shown, so a type-0 order must have at least one SKU, or
                // get(0) throws. The fixed suffix is appended to the picture URL as it stands.
                ImageLoader.loadImage(iv_shop_photo_one, item.getSkus().get(0).getSkuPic()+"!sq128");
                holder.setText(R.id.tv_name_one, StringUtils.getValue(item.getSkus().get(0).getProductName()));
                holder.setText(R.id.tv_sku_one, StringUtils.getValue(item.getSkus().get(0).getSkuName()));
                holder.setText(R.id.tv_money_one, StringUtils.getValue(item.getSkus().get(0).getSkuUnitPrice()));
                // A quantity of 2 is shown as "×2".
                holder.setText(R.id.tv_number_one, "×"+item.getSkus().get(0).getSkuQuantity());
                // The totals line is built by plain concatenation, e.g. quantity 3 becomes "共3件宝贝
                // 合计：¥" followed by the order total.
                holder.setText(R.id.tv_price_number_one, "共"+item.getOrderQuantity()+"件宝贝  合计：¥"+item.getOrderAmountTotal());
                // The action of tv_left_one and tv_rig_one depends on status, so the click handler
                // has to read the order's status again to know what a tap means.
                holder.addOnClickListener(R.id.tv_left_one).addOnClickListener(R.id.tv_rig_one).addOnClickListener(R.id.ll_all_one).addOnClickListener(R.id.tv_shop_name_one);
                break;
            case TYPE_LEVEL_1:
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);

                // A new layout manager and adapter are made on every bind. This way a recycled row
                // always lists this order's SKUs and never those of the order it showed before.
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager1);

                MyOrderItemAdapter homeAdapter1 = new MyOrderItemAdapter(item.getSkus());
                recyclerView.setAdapter(homeAdapter1);

                ImageView iv_head = holder.getView(R.id.iv_head);
                if(StringUtils.isEmpty(item.getShopAvatar())){
                    ImageLoader.loadImage(iv_head,R.mipmap.ic_order_left);
                }else{
                    ImageLoader.loadImage(iv_head, item.getShopAvatar());
                }

                TextView tv_order_start = holder.getView(R.id.tv_order_start);
                TextView tv_left = holder.getView(R.id.tv_left);
                TextView tv_rig = holder.getView(R.id.tv_rig);
                // This colour reset has the same purpose as in the single-product branch.
                tv_order_start.setTextColor(Color.parseColor("#FF5959"));
                String orderStatus1 = "";
                if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Made){
                    orderStatus1 = "等待付款";
                    tv_left.setText("取消订单");
                    tv_left.setVisibility(View.VISIBLE);
                    tv_rig.setText("立即支付");
                    tv_rig.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Paied){
                    orderStatus1 = "等待发货";
                    tv_left.setText("提醒发货");
                    tv_left.setVisibility(View.VISIBLE);
                    tv_rig.setVisibility(View.GONE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Deliveried){
                    // As in the single-product layout, the left button is hidden for shipped
                    // orders.
                    orderStatus1 = "等待收货";
                    tv_left.setText("删除订单");
                    tv_left.setVisibility(View.GONE);
                    tv_rig.setText("确认收货");
                    tv_rig.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Finished){
                    orderStatus1 = "等待评价";
                    tv_left.setText("删除订单");
                    tv_left.setVisibility(View.GONE);
                    tv_rig.setText("立即评价");
                    tv_rig.setVisibility(View.VISIBLE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Evaluated){
                    tv_order_start.setTextColor(Color.parseColor("#909399"));
                    orderStatus1 = "已完成";
                    tv_left.setText("删除订单");
                    tv_left.setVisibility(View.VISIBLE);
                    tv_rig.setVisibility(View.GONE);
                }else if(item.getOrderFlowStatus()==Constants.OrderFlowStatus.Closed){
                    tv_order_start.setTextColor(Color.parseColor("#909399"));
                    orderStatus1 = "已关闭";
                    tv_left.setText("删除订单");
                    tv_left.setVisibility(View.VISIBLE);
                    tv_rig.setVisibility(View.GONE);
                }else{
                    tv_order_start.setTextColor(Color.parseColor("#909399"));
                    orderStatus1 = "已完成";
                    tv_left.setText("删除订单");
                    tv_left.setVisibility(View.VISIBLE);
                    tv_rig.setVisibility(View.GONE);
                }

                tv_order_start.setText(StringUtils.getValue(orderStatus1));
                holder.setText(R.id.tv_shop_name, StringUtils.getValue(item.getShopName()));
                holder.setText(R.id.tv_number, "共"+item.getOrderQuantity()+"件宝贝  合计：¥"+item.getOrderAmountTotal());
                // The multi-product layout also registers rl_all_two as a click target, which the
                // single-product layout does not have.
                holder.addOnClickListener(R.id.tv_left).addOnClickListener(R.id.tv_rig).addOnClickListener(R.id.ll_all).addOnClickListener(R.id.tv_shop_name).addOnClickListener(R.id.rl_all_two);
                break;
            default:
                break;
        }
    }

    private void setData(final BaseViewHolder holder, final OrderEntity item) {
    }
}
