/*
 * Shows a bottom-sheet dialog that lists product specifications through ShopSpecificationsAdapter.
 * The constructor connects the list and the close icon, and setData then hands the entries to the
 * adapter. Until setData runs, the list is empty.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ShopSpecificationsAdapter;
import com.fenronex.app.entity.ShopAttrsEntity;

import java.util.List;

/**
 *
 * desc   : 规格详情
 */
public final class SpecificationsDialog {

    public interface OnReportListener {

        /**
         * 点击回调
         */
        void onReport();
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private RecyclerView mRecyclerView;
        private OnReportListener mListener;
        /**
         * Built once in the constructor and final, so each setData call replaces this adapter's
         * content instead of creating a new adapter.
         */
        private final ShopSpecificationsAdapter mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_shop_specifications);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mRecyclerView = findViewById(R.id.recyclerView);
            // The close icon only dismisses the dialog.
            findViewById(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The adapter starts with null data, so the list shows no rows until setData supplies
            // them.
            mAdapter = new ShopSpecificationsAdapter(null);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
        }

        /**
         * Passes the list to the adapter's setNewData, which replaces whatever was shown before.
         * It returns this so it can be chained before the dialog is shown.
         */
        public Builder setData(List<ShopAttrsEntity> list){
            mAdapter.setNewData(list);
            return this;
        }
        public Builder setListener(OnReportListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
