/*
 * Shows a bottom sheet with two gender rows and a dismiss row. Tapping a gender row sends that
 * row's current TextView text to the OnClickListener and closes the sheet, so the value the caller
 * receives depends on the layout's strings. The dismiss row closes without calling back.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

/**
 * From: com.fenronex.app.dialog
 * Description:选择性别
 */
public final class GenderDialog {

    /**
     * sex carries the tapped row's displayed text, not a code.
     */
    public interface OnClickListener {

        /**
         * 条目点击
         */
        void onItemClick(String sex);

    }



    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * Set through setListener and read only when a gender row is tapped.
         */
        private OnClickListener mListener;

        private final TextView mMan;
        private final TextView mWoMam;
        private final TextView mDismiss;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_gender);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mMan = findViewById(R.id.tv_man);
            mWoMam = findViewById(R.id.tv_woman);
            mDismiss = findViewById(R.id.tv_dismiss);

            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            mMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The text is read at tap time, so changing the row's label also changes the
                    // value sent to the caller.
                    mListener.onItemClick(mMan.getText().toString());
                    dismiss();
                }
            });

            mWoMam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the man row, but sends the woman row's label.
                    mListener.onItemClick(mWoMam.getText().toString());

                    dismiss();
                }
            });
        }

        /**
         * Returns the builder so listener setup chains with the other setters.
         */
        public Builder setListener(OnClickListener mListener) {
            this.mListener = mListener;
            return this;
        }

        @Override
        public void onClick(View view) {

        }
    }

}
