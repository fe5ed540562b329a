/*
 * Shows a bottom-sheet dialog that holds a vertical list driven by ShopEvaluationAdapter. The
 * constructor inflates the layout, sets the gravity and the full width, and connects the list to
 * an adapter built with null data and the activity.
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
import com.fenronex.app.adapter.ShopEvaluationAdapter;

import java.util.List;

/**
 *
 * desc   : 评价
 */
public final class ShopEvaluationDialog {

    public interface OnReportListener {

        /**
         * 点击回调
         */
        void onReport();
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private RecyclerView mRecyclerView;
        private OnReportListener mListener;
        private ShopEvaluationAdapter mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_shop_evaluation);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mRecyclerView = findViewById(R.id.recyclerView);
            // The RecyclerView size is fixed, so content changes don't resize the view itself.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter starts with null data, so the list is empty when the dialog opens.
            mAdapter = new ShopEvaluationAdapter(null,activity);
            mRecyclerView.setAdapter(mAdapter);
        }

        public Builder setData(List<String> list){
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
