/*
 * Builds a centred, full-width confirmation dialog whose message is set through setWhat. The
 * cancel button only closes it. The confirm button calls OnclickListener.onClick and then closes
 * it, so setListener must be called before confirm is tapped.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

public final class OrderDialog {

    public interface OnclickListener {

        void onClick();
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mSure; //确认
        private final TextView mDismiss; //取消
        /**
         * Message view; its text comes only from setWhat.
         */
        private final TextView mContext;  //内容

        private OnclickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_order);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mSure = findViewById(R.id.tv_sure);
            mContext = findViewById(R.id.tv_context);
            mDismiss = findViewById(R.id.tv_dismiss);

            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick();
                    dismiss();
                }
            });
        }

        /**
         * Shows desc as given; a later call replaces the text.
         */
        public Builder setWhat(String desc) {
            mContext.setText(desc);
            return this;
        }

        /**
         * Stores the confirm callback and replaces any earlier one.
         */
        public Builder setListener(OnclickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Required by View.OnClickListener; both buttons use the anonymous listeners set in the
         * constructor.
         */
        @Override
        public void onClick(View v) {

        }
    }

}
