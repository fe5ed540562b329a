/*
 * Shows a bottom-sheet dialog with a photo row, a camera row and a cancel row. The photo and
 * camera rows each report which one was tapped through OnClickListener and then close the dialog,
 * while cancel only closes it.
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
 *
 * desc   : 选择照片对话框
 */
public final class PhotoDialog {

    /**
     * isPhoto is true when the photo row was tapped and false when the camera row was tapped.
     */
    public interface OnClickListener {

        /**
         * 点击回调
         */
        void onItemClick(Boolean isPhoto);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mPhoto;
        private final TextView mCamera;
        private final TextView mDismiss;

        /**
         * Set through setListener. The photo and camera rows call it directly, so it has to be set
         * before the dialog is shown.
         */
        private OnClickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_photo);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mPhoto = findViewById(R.id.tv_photo);
            mCamera = findViewById(R.id.tv_camera);
            mDismiss = findViewById(R.id.tv_dismiss);

            // Cancel closes the dialog without calling the listener.
            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Reports true first, then dismisses, so the listener runs while the dialog is still
            // open.
            mPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(true);
                    dismiss();
                }
            });
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(false);
                    dismiss();
                }
            });
        }

        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Hides the camera row, leaving only photo and cancel. It returns this so it can be
         * chained with the other builder calls.
         */
        public Builder setVisibility() {
            mCamera.setVisibility(View.GONE);
            return this;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
