/*
 * Shows a bottom sheet with two cache-clearing choices and a dismiss row. The constructor wires
 * each row: the images row reports true and the clear-all row reports false, both through the
 * single OnClickListener callback, and then the sheet closes. The dismiss row closes without
 * reporting. No clearing happens here; the caller acts on the flag it receives.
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
 * Description:清除缓存
 */
public final class CacheDialog  {
    /**
     * imagesOnly is true for the tv_photo row (images only) and false for tv_camera (all).
     */
    public interface OnClickListener {

        /**
         * 条目点击
         */
        void onItemClick(Boolean imagesOnly);

    }


    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * Set through setListener and read only when one of the two choice rows is tapped.
         */
        private OnClickListener mListener;

        private final TextView mClearImages;
        private final TextView mClearAll;
        private final TextView mDismiss;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_clear_cache);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            // The tv_photo id backs the images-only row and tv_camera backs the clear-all row.
            mClearImages = findViewById(R.id.tv_photo);
            mClearAll = findViewById(R.id.tv_camera);
            mDismiss = findViewById(R.id.tv_dismiss);

            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            mClearImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Notifies before dismissing, so the callback runs while the dialog is still
                    // shown.
                    mListener.onItemClick(true);
                    dismiss();
                }
            });

            mClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(false);
                    dismiss();
                }
            });
        }

        /**
         * Returns the builder so listener setup chains with the other setters before showing.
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
