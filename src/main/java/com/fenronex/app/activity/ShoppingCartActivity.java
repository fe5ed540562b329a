/*
 * Shows the cart as a list of shops, each holding SKU lines, and keeps the shop flags, line flags,
 * the header select-all icon and the price label in step. Row clicks, the select-all control and
 * events posted on EventBus change the selection, and addPrice then sums price times quantity over
 * the selected lines, but only in browse mode. The title bar's right button switches between
 * browse mode, with the total and buy bar, and manage mode, with the delete button, and it clears
 * every selection on each switch. The presenter loads, edits and removes items, and its callbacks
 * refill the adapter. After a successful delete, the page resets and reloads.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ShoppingCartAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddOrderShopIdEntity;
import com.fenronex.app.entity.AddOrderShopIdSkusEntity;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopCartListEntity;
import com.fenronex.app.entity.ShoppongCartListEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.ShopCarGODetailEvent;
import com.fenronex.app.evbus.ShopCartNumberEvent;
import com.fenronex.app.evbus.ShoppingCarEvbus;
import com.fenronex.app.model.ShopCartView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.ShopCarPresenter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:购物车页面
 */
public class ShoppingCartActivity extends MvpActivity<ShopCarPresenter> implements ShopCartView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tb_cart_title)
    TitleBar mTitleBar;
    @BindView(R.id.iv_select)
    ImageView mSelect;
    @BindView(R.id.tv_delete)
    TextView mDelete;
    @BindView(R.id.tv_price)
    TextView mTVPrice;
    @BindView(R.id.rl_bottom_all)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_all)
    RelativeLayout mRlall;
    /**
     * Mirrors the header select-all icon. onClick toggles it, ShoppingCarEvbus recomputes it from
     * the shop flags, and every reset of the icon clears it.
     */
    private boolean isAllSelect = false;
    /**
     * Written only by ShoppingCarEvbus, which leaves here the flag of the last shop it examined.
     * With no shops it keeps its earlier value.
     */
    private boolean isSelect = false;
    /**
     * Holds the right title text read before it is flipped, and decides which mode is entered.
     */
    private String mRigText;
    private ShoppingCartAdapter mAdapter;
    /**
     * Running total rebuilt from zero on each addPrice call and grown through add.
     */
    private BigDecimal bigDecimal;
    /**
     * Inflated once in initView and given to the adapter whenever a load returns no shops.
     */
    private View emptyView;

    /**
     * Set in the buy branch of onClick when any line is selected, and checked there to block a
     * checkout with nothing chosen.
     */
    private boolean isNext = false;

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        mRigText = mTitleBar.getRightView().getText().toString();
        setRigTextOnclick();
        if (mRigText.equals("管理")) {
            mTitleBar.getRightView().setText("完成");
            mRlall.setVisibility(View.GONE);
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightView().setText("管理");
            mRlall.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Zeroes the price label directly rather than through addPrice, so it also works while in
     * manage mode, where addPrice returns early. It then clears the select-all flag, the icon, and
     * every shop and line flag, and redraws all rows, so no selection carries across modes.
     */
    private void setRigTextOnclick() {
        mTVPrice.setText("0");
        isAllSelect = false;
        mSelect.setImageResource(R.mipmap.ic_no_select);
        for (ShopCartListEntity listEntity : mAdapter.getData()) {
            listEntity.setSelect(false);
            for (ShoppongCartListEntity shoppongCartListEntity : listEntity.getItems()) {
                shoppongCartListEntity.setListSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_cart_title;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only while the screen exists.
        EventBus.getDefault().register(this);

        // Inflated against the RecyclerView's parent with attach false, so layout params resolve
        // without adding it; the adapter attaches it later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("去添加点什么吧～");
        ((ImageView) emptyView.findViewById(R.id.ic_error)).setImageResource(R.drawable.ic_car_error);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; onGetItems fills it when the request from initData returns.
        mAdapter = new ShoppingCartAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop name opens that shop's page. The shop's select icon toggles the shop
                // and copies the new value onto each of its lines.
                ShopCartListEntity listEntity = (ShopCartListEntity) adapter.getData().get(position);
                List<ShoppongCartListEntity> items = listEntity.getItems();
                switch (view.getId()) {
                    case R.id.tv_name:
                        Intent intent = new Intent(ShoppingCartActivity.this, ShoppingDetailsActivity.class);
                        intent.putExtra("shopid", listEntity.getShopId());
                        startActivity(intent);
                        break;
                    case R.id.iv_select:
                        listEntity.setSelect(!listEntity.isSelect());
                        for (ShoppongCartListEntity entity : items) {
                            entity.setListSelect(listEntity.isSelect());
                            log(entity.isListSelect());
                        }
                        mAdapter.notifyItemChanged(position);
                        addPrice();
                        // Handled by ShoppingCarEvbus on the main thread, which recomputes the
                        // header select-all icon from the shop flags.
                        EventBus.getDefault().post(new ShoppingCarEvbus());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Result arrives in onGetItems and failure in onError; also called again to reload after a
        // delete or an AddShopCarEvent.
        getPresenter().getItems();
    }

    @OnClick({R.id.iv_select, R.id.tv_all, R.id.tv_delete, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
            case R.id.tv_all:
                // Both the icon and its label toggle select-all, and the new value is pushed down
                // to every shop and every line.
                isAllSelect = !isAllSelect;
                if (isAllSelect) {
                    mSelect.setImageResource(R.mipmap.ic_select);
                } else {
                    mSelect.setImageResource(R.mipmap.ic_no_select);
                }
                for (ShopCartListEntity listEntity : mAdapter.getData()) {
                    listEntity.setSelect(isAllSelect);
                    for (ShoppongCartListEntity shoppongCartListEntity : listEntity.getItems()) {
                        shoppongCartListEntity.setListSelect(isAllSelect);
                    }
                }
                mAdapter.notifyDataSetChanged();
                addPrice();
                break;
            case R.id.tv_delete:
                deleteOnclick();
                break;
            case R.id.tv_buy:
                // Each shop gets one entry only if it has at least one selected line; the shop's
                // id, name and avatar come from the shop, and each selected line becomes a SKU
                // entry. Example: shop A with a1 selected and a2 not, and shop B with nothing
                // selected, yields one entry for A holding just a1.
                isNext = false;
                List<AddOrderShopIdEntity> list = new ArrayList<>();
                for (ShopCartListEntity listEntity : mAdapter.getData()) {
                    List<ShoppongCartListEntity> items = listEntity.getItems();
                    AddOrderShopIdEntity shopIdEntity = new AddOrderShopIdEntity();
                    List<AddOrderShopIdSkusEntity> skusEntities = new ArrayList<>();
                    for (ShoppongCartListEntity entity : items) {
                        if (entity.isListSelect()) {
                            AddOrderShopIdSkusEntity skusEntity = new AddOrderShopIdSkusEntity();
                            isNext = true;
                            shopIdEntity.setShopId(listEntity.getShopId());
                            shopIdEntity.setShopName(listEntity.getShopName());
                            shopIdEntity.setShopAvatar(listEntity.getShopAvatar());
                            skusEntity.setSkuId(entity.getSkuId());
                            skusEntity.setQuantity(entity.getQuantity());
                            skusEntity.setProductPic(entity.getProductPic());
                            skusEntity.setSkuName(entity.getSkuName());
                            skusEntity.setName(entity.getProductName());
                            skusEntity.setSkuOrigPrice(entity.getSkuOrigPrice());
                            skusEntities.add(skusEntity);
                        }
                    }
                    if (skusEntities.size() != 0) {
                        shopIdEntity.setSkus(skusEntities);
                    }
                    // An entry whose skus were never set is skipped, so shops with no selected
                    // lines never reach the order.
                    if (shopIdEntity.getSkus() != null) {
                        list.add(shopIdEntity);
                    }
                }
                // Still false here means no line in any shop was selected.
                if (!isNext) {
                    toast("请先选择购买商品");
                    return;
                }
                Intent intent = new Intent(this, BabyOrderActivity.class);
                intent.putExtra("isFromCart", 1);
                // Sent as a Serializable extra. "money" passes the label's current text, which is
                // the last total from addPrice.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("money", mTVPrice.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 删除操作
     */
    private void deleteOnclick() {
        // Joins the ids of selected lines as "id," each, so ids 5 and 9 give "5,9,". With nothing
        // selected, an empty string is sent.
        StringBuffer stringBuffer = new StringBuffer();
        for (ShopCartListEntity listEntity : mAdapter.getData()) {
            List<ShoppongCartListEntity> items = listEntity.getItems();
            for (ShoppongCartListEntity entity : items) {
                if (entity.isListSelect()) {
                    stringBuffer.append(entity.getSkuId() + ",");
                }
            }
        }
        // The loading indicator is dismissed by showComplete in onremoveItemSuccess or onError.
        showLoading("");
        getPresenter().removeItem(stringBuffer.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShoppingCarEvbus(ShoppingCarEvbus event) {
        for (ShopCartListEntity listEntity : mAdapter.getData()) {
            isSelect = listEntity.isSelect();
            if (!listEntity.isSelect()) {
                break;
            }
        }
        isAllSelect = isSelect;
        if (isAllSelect) {
            mSelect.setImageResource(R.mipmap.ic_select);
        } else {
            mSelect.setImageResource(R.mipmap.ic_no_select);
        }
        addPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCartNumberEvent(ShopCartNumberEvent event) {
        //修改购物车商品数量
        getPresenter().editItem(event.quantity, event.skuId);
        if (event.isSelect) {
            addPrice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCarGODetailEvent(ShopCarGODetailEvent event) {
        Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
        intent.putExtra("productId", event.productId);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddShopCarEvent(AddShopCarEvent event) {
        mTVPrice.setText("0");
        isAllSelect = false;
        mSelect.setImageResource(R.mipmap.ic_no_select);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    public void onGetItems(BaseListEntity<ShopCartListEntity> entity) {
        List<ShopCartListEntity> list = entity.getList();
        // A non-empty list shows the rows and bottom bar. A null or empty list clears the data,
        // hides the bar and shows the empty view.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(null);
            mRlBottom.setVisibility(View.GONE);
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onremoveItemSuccess(BaseResponse response) {
        toast("删除成功");
        // Returns to browse mode by restoring the label and visibility directly; line and shop
        // flags come fresh from the reload.
        mTitleBar.getRightView().setText("管理");
        mRlall.setVisibility(View.VISIBLE);
        mDelete.setVisibility(View.GONE);
        isAllSelect = false;
        mSelect.setImageResource(R.mipmap.ic_no_select);
        initData();
        // Ends the loading shown by deleteOnclick.
        showComplete();
        EventBus.getDefault().post(new AddShopCarEvent());
    }

    @Override
    public void onEditItemSuccess(BaseResponse response) {

    }

    @Override
    public void onError(BaseResponse response) {
        showComplete();
        // Only this exact message sends the user to LoginActivity and closes the cart; any other
        // error just ends the loading.
        if (response.getMsg().equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    /***
     * 计算价格
     */
    private void addPrice() {
        // Totals only when the right text reads "管理", that is in browse mode; in manage mode the
        // label is left as it is.
        if (!mTitleBar.getRightView().getText().toString().equals("管理")) {
            return;
        }
        // Reset to zero and shown before summing.
        bigDecimal = new BigDecimal(0);
        mTVPrice.setText("" + bigDecimal);
        for (ShopCartListEntity listEntity : mAdapter.getData()) {
            List<ShoppongCartListEntity> items = listEntity.getItems();
            for (ShoppongCartListEntity entity : items) {
                if (entity.isListSelect()) {
                    // Example: price "12.50" with quantity 3 gives 37.50, and a second selected
                    // line "2" with quantity 1 brings the total to 39.50. A price string that
                    // BigDecimal cannot parse throws NumberFormatException.
                    add(multiply(entity.getSkuOrigPrice(), entity.getQuantity()));
                }
            }
        }
        // Printed through BigDecimal.toString, so the scale follows the inputs, such as "39.50";
        // with nothing selected it shows "0".
        mTVPrice.setText("" + bigDecimal);
    }

    /***
     * 累加
     */
    private void add(BigDecimal amount) {
        // BigDecimal is immutable, so the sum must be reassigned to the field.
        bigDecimal = bigDecimal.add(amount);
    }

    /**
     * 乘法
     */
    private BigDecimal multiply(String price, int quantity) {
        // Parses the price exactly from its string and multiplies by the quantity with no
        // rounding.
        return new BigDecimal(price).multiply(new BigDecimal(quantity));
    }
}
