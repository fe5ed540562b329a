/*
 * Shows a bottom-sheet dialog where the user picks one value per product attribute, sees the
 * matching SKU's picture, price, stock and count, and confirms. setData stores the attribute list
 * and a map from a hash of the concatenated selected value IDs to SKUs. It gives each attribute
 * with no selection its first value, then fills the header. The builder registers itself with
 * EventBus; each ShopPackerDialogEvent changes the selection in one attribute, rebuilds the key
 * and refreshes the header through the private setData. The plus and minus buttons change the
 * current SKU's count, and mSure or mGo send the choice to OnReportListener and close the dialog.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ShopPackageSkusadapter;
import com.fenronex.app.entity.ShopSkuAttrValuesEntity;
import com.fenronex.app.entity.ShopSkuAttrsEntity;
import com.fenronex.app.entity.ShopSkusEntity;
import com.fenronex.app.evbus.ShopPackerDialogEvent;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.utils.XCipherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * desc   : 商品套餐
 */
public final class ShopPackageDialog {

    /**
     * Receives: skuId and the SKU object; the count as shown in mNumber; the header's selection
     * label; the value ID last picked through an event; the mode given to setData; true from mSure
     * or false from mGo; the attribute name from the last event; and whether setData had to
     * default a selection.
     */
    public interface OnReportListener {

        /**
         * 点击回调
         */
        void onSure(String skuId, String number, String sku, ShopSkusEntity skusEntity,
                    String id, int isWhat,boolean sure,String attrName,boolean isClick);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private ImageView mHead;
        private TextView mPrice;
        private TextView mNumber;
        private TextView mSku;
        private TextView mNewNumber;
        private TextView mSure;
        private TextView mGo;
        /**
         * The value ID last matched by a ShopPackerDialogEvent. It stays null until an event
         * matches a value.
         */
        private String clickID;
        /**
         * Set to true by setData when an attribute had no selection and got its first value.
         * Nothing here resets it.
         */
        private boolean click;
        private String attrName;
        private RecyclerView mRecyclerView;
        private OnReportListener mListener;
        private ShopPackageSkusadapter mAdapter1;
        /**
         * Replaced as a whole by setData. Lookups always use XCipherUtils.md5 of the concatenated
         * IDs.
         */
        private Map<String,ShopSkusEntity> mSkuHashMap = new HashMap<>();
        /**
         * Mode set by setData. 0 shows the buy-now label and mGo; any other value shows the
         * confirm label and hides mGo.
         */
        private int mIsWhat;
        private FragmentActivity mActivity;
        private List<ShopSkuAttrsEntity> mAttrs;
        /**
         * The SKU for the current selection, or null when no SKU matches. The count buttons and
         * both confirm buttons read it.
         */
        private ShopSkusEntity skusEntity;

        /**
         * setData has to run first, because this handler walks mAttrs. Only the attribute named in
         * the event changes: its value whose ID equals event.attrValueId becomes selected and all
         * its other values are cleared. Every other attribute keeps its selection.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void ShopPackerDialogEvent(ShopPackerDialogEvent event) {
            String sku = "";
            String skuText = "";
            attrName = event.attrName;

            for (ShopSkuAttrsEntity mAttr : mAttrs) {
                List<ShopSkuAttrValuesEntity> attrValues = mAttr.getAttrValues();
                for (ShopSkuAttrValuesEntity attrValue : attrValues) {
                    if (mAttr.getAttrName().equals(event.attrName)){
                        if (attrValue.getAttrValueId().equals(event.attrValueId)){
                            clickID = event.attrValueId;
                            attrValue.setSelect(true);
                        }else {
                            attrValue.setSelect(false);
                        }
                    }
                }
                // The key and label are rebuilt from every attribute in list order. Example: Color
                // with "12"/"Red" selected and Size with "34"/"L" selected give sku "1234" and
                // skuText "  Red  L".
                for (ShopSkuAttrValuesEntity attrValue : attrValues) {
                    if (attrValue.isSelect()){
                        sku = sku + attrValue.getAttrValueId();
                        skuText = skuText + "  " + attrValue.getAttrValue();
                    }
                }

            }
            // Unlike the public setData, this refresh runs even when no SKU matches. In that case
            // skusEntity becomes null and the confirm button turns grey.
            setData(sku,skuText);
        }

        public Builder(FragmentActivity activity) {
            super(activity);
            // Registered here so that ShopPackerDialogEvent posts reach this builder, until its
            // dialog closes (unregistered when the dialog's content leaves the window).
            EventBus.getDefault().register(this);
            mActivity = activity;
            setContentView(R.layout.dialog_shop_package);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);


            mRecyclerView = findViewById(R.id.recyclerView);
            mHead = findViewById(R.id.iv_head);
            mPrice = findViewById(R.id.tv_price);
            mGo = findViewById(R.id.tv_go);
            mNumber = findViewById(R.id.tv_number);
            mSku = findViewById(R.id.tv_sku);
            mNewNumber = findViewById(R.id.tv_new_number);
            mSure = findViewById(R.id.tv_sure);
            mSure.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    EventBus.getDefault().unregister(Builder.this);
                }
            });
            ImageView add = findViewById(R.id.rl_add);
            ImageView reduce = findViewById(R.id.rl_minus);

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count lives on skusEntity itself, so each SKU keeps its own count. That
                    // count is shown again when the SKU is reselected. No SKU: nothing to count.
                    if (skusEntity == null) return;
                    skusEntity.setNumber(skusEntity.getNumber() + 1);
                    mNumber.setText("" +  skusEntity.getNumber());
                }
            });
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count never goes below 1. No SKU: nothing to count.
                    if (skusEntity == null) return;
                    if (skusEntity.getNumber()==1){
                        skusEntity.setNumber(1);
                        mNumber.setText("" +  skusEntity.getNumber());
                    }else {
                        skusEntity.setNumber(skusEntity.getNumber() - 1);
                        mNumber.setText("" +  skusEntity.getNumber());
                    }
                }
            });
            // Does nothing while no SKU matches the selection or the current SKU has zero stock.
            // The count is sent as mNumber's text. sure is true here and false for mGo.
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (skusEntity != null && skusEntity.getSkuStock() != 0){
                        // The label passed on is mSku's full text, including its prefix and the
                        // values separated by two spaces.
                        mListener.onSure(skusEntity.getSkuId(),mNumber.getText().toString(),mSku.getText().toString(),skusEntity,clickID,mIsWhat,true,attrName,click);
                        dismiss();
                    }
                }
            });
            mGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (skusEntity != null && skusEntity.getSkuStock() != 0){
                        mListener.onSure(skusEntity.getSkuId(),mNumber.getText().toString(),mSku.getText().toString(),skusEntity,clickID,mIsWhat,false,attrName,click);
                        dismiss();
                    }
                }
            });
        }

        /**
         * attrs must give each attribute at least one value, because get(0) is read for any
         * attribute with no selection. Selections set here stay on the entity objects, so a later
         * call with the same list keeps them.
         */
        public Builder setData(List<ShopSkuAttrsEntity> attrs,Map<String,ShopSkusEntity> skuHashMap,int isWhat,boolean isClick){
            mSkuHashMap = skuHashMap;
            mAttrs = attrs;
            String sku = "";
            String skuText = "";
            mIsWhat = isWhat;
            if (mIsWhat == 0){
                mSure.setText("立即购买");
                mGo.setVisibility(View.VISIBLE);
            }else {
                mSure.setText("确定");
                mGo.setVisibility(View.GONE);
            }
            // IDs are concatenated in the order of attrs, so the same selection listed in a
            // different order gives a different key.
            for (ShopSkuAttrsEntity mAttr : attrs) {
                List<ShopSkuAttrValuesEntity> attrValues = mAttr.getAttrValues();
                boolean tag = false;
                for (ShopSkuAttrValuesEntity attrValue : attrValues) {
                    if (attrValue.isSelect()){
                        tag = true;
                        sku = sku + attrValue.getAttrValueId();
                        skuText = skuText + "  " + attrValue.getAttrValue();
                    }
                }
                // 没有选中项时默认选中第一个
                if (!tag){
                    click = true;
                    attrValues.get(0).setSelect(true);
                    sku = sku + attrValues.get(0).getAttrValueId();
                    skuText = skuText + "  " + attrValues.get(0).getAttrValue();

                }
            }
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter is built on each call from attrs, so the list shows the defaults
            // chosen above.
            mAdapter1 = new ShopPackageSkusadapter(attrs,mActivity);

            mRecyclerView.setAdapter(mAdapter1);
            // The header is filled only when the selection maps to a SKU. Otherwise the header
            // keeps its previous content and skusEntity keeps its previous value, which is null on
            // the first call.
            if (mSkuHashMap.containsKey(XCipherUtils.md5(sku))){
                setData(sku,skuText);
            }
            return this;
        }

        /**
         * Fills the header from the SKU for this key. At zero stock, or when no SKU has this key,
         * the confirm button gets shape_e3e4e6; otherwise it gets the yellow background.
         */
        private void setData(String sku,String skuText) {
            // When skusEntity is set to null here, the count and confirm buttons do nothing until
            // a later selection matches a SKU. The picture, price and count from the previous SKU
            // stay on screen.
            skusEntity = mSkuHashMap.get(XCipherUtils.md5(sku));
            if (skusEntity == null) {
                mSure.setBackgroundResource(R.drawable.shape_e3e4e6_radius_8);
                mSku.setText("已选套餐" + skuText);
                return;
            }
            // The suffix is appended to the SKU's picture URL as written.
            ImageLoader.loadImage(mHead,skusEntity.getSkuPic()+"!sq128");
            mPrice.setText(StringUtils.getValue(skusEntity.getSkuOrigPrice()));
            // The count shown comes from the SKU, so switching SKUs brings back that SKU's own
            // count.
            mNumber.setText("" +  skusEntity.getNumber());
            if (skusEntity.getSkuStock()==0){
                mSure.setBackgroundResource(R.drawable.shape_e3e4e6_radius_8);
            }else {
                mSure.setBackgroundResource(R.drawable.shape_yellow_radius_8);
            }
            // The stock is shown as a number even at zero, and at zero the grey background set
            // above marks the confirm button as unavailable.
            mNewNumber.setText("库存 | " + skusEntity.getSkuStock());
            mSku.setText("已选套餐" + skuText);
        }

        public Builder setListener(OnReportListener listener) {
            mListener = listener;
            return this;
        }

        public void setAdapterData(List<String> list){
        }

        @Override
        public void onClick(View view) {

        }
    }
}
