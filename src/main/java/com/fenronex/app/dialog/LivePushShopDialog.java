/*
 * Builds a full-width bottom sheet that lists items in a LivePushShopAdapter and forwards taps on
 * child views inside each row to an OnReportListener. setData loads a list, or shows an empty view
 * when there is none. A row tap records its position in mPosition, and setNewData later uses that
 * position to flip the select flags and redraw the list. setNewData therefore expects a row tap
 * against the current data to have come first.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LivePushShopAdapter;
import com.fenronex.app.entity.ShopListItemEntity;

import java.util.ArrayList;
import java.util.List;

public final class LivePushShopDialog {

    /**
     * Receives the adapter, tapped view and row position unchanged from the adapter's child click.
     */
    public interface OnReportListener {

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private RecyclerView mRecyclerView;
        private final LivePushShopAdapter mAdapter;
        private final View emptyView;
        private OnReportListener mListener;
        private ImageView mDimss; // 取消按钮
        /**
         * Position of the last tapped row; setNewData reads it to find the item to toggle. It
         * starts at 0.
         */
        private int mPosition; //对应的编号

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_push_shop);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mRecyclerView = findViewById(R.id.recyclerView);
            mDimss = findViewById(R.id.iv_dimss);

            // Inflated against the RecyclerView's parent without attaching, so it gets that
            // parent's layout params but is shown only once setEmptyView is given it.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter = new LivePushShopAdapter(null);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);

            mDimss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Saved before the listener runs, so a setNewData call made from inside the
                    // listener already sees this position.
                    mPosition = position;
                    mListener.onItemChildClick(adapter,view,position);
                }
            });
        }

        /**
         * A null or empty list clears the adapter and shows the empty view; otherwise the list
         * becomes the adapter's data.
         */
        public Builder setData(ArrayList<ShopListItemEntity> entity) {

            if (entity != null && entity.size() > 0) {
                mAdapter.setNewData(entity);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
            return this;
        }

        /**
         * Toggles the select flag of each item whose product id matches the item at mPosition and
         * sets select to true on all others, then redraws the whole list. With flags [true, true,
         * true] and mPosition 1 the result is [true, false, true], and a second call gives [true,
         * true, true] again. mPosition must lie within the current data, or get throws
         * IndexOutOfBoundsException.
         */
        public Builder setNewData() {


            List<ShopListItemEntity> entityData = mAdapter.getData();
            ShopListItemEntity shopListItemEntity = mAdapter.getData().get(mPosition);

            for (ShopListItemEntity entity :entityData){
                //开启的是第几个
                if (entity.getProductId() == shopListItemEntity.getProductId()){
                    if (entity.isSelect()){
                        entity.setSelect(false);
                    }else {
                        entity.setSelect(true);
                    }
                }else {
                    entity.setSelect(true);

                }

            }
            mAdapter.notifyDataSetChanged();
            return this;
        }


        public Builder setListener(OnReportListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
        }
    }

}
