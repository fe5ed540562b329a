/*
 * Builds a full-width bottom sheet that lists a live room's products under a count header and
 * reports the product id of a tapped row back to its owner. setData writes the header and then
 * loads the list or the empty view. A tap on a child view in a row looks up that row's
 * LivePullDetailsProductsEntity, passes its product id to onReport and closes the sheet.
 * setListener must be called before any row can be tapped.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LiveShopAdapter;
import com.fenronex.app.entity.LivePullDetailsProductsEntity;

import java.util.List;

public final class LiveShopDialog {

    /**
     * Receives the product id of the tapped row.
     */
    public interface OnReportListener {

        void onReport(String productId);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private RecyclerView mRecyclerView;
        private final LiveShopAdapter mAdapter;
        private final View emptyView;
        /**
         * Header showing 全部宝贝 ("all items") followed by the number of items passed to setData.
         */
        private TextView mNumber ; //宝贝总数
        private OnReportListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_shop);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mRecyclerView = findViewById(R.id.recyclerView);
            mNumber = findViewById(R.id.tv_number);


            // Inflated without attaching, so it appears only once setEmptyView is given it.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter = new LiveShopAdapter(null);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);

            //设置跳转
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because setData is the only method in this builder that fills
                    // the adapter, and it takes a list of LivePullDetailsProductsEntity.
                    LivePullDetailsProductsEntity entity = (LivePullDetailsProductsEntity) adapter.getData().get(position);
                    mListener.onReport(entity.getProductId());
                    dismiss();
                }
            });
        }

        /**
         * The header counts the list even when it is empty: null gives "全部宝贝  0" and a list of
         * three gives "全部宝贝  3". A null or empty list then clears the adapter and shows the empty
         * view.
         */
        public Builder setData(List<LivePullDetailsProductsEntity> entity) {

            mNumber.setText("全部宝贝  " + (entity != null ? entity.size() : 0));

            if (entity != null && entity.size() > 0) {
                mAdapter.setNewData(entity);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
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
