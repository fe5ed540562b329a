/*
 * Builds a full-width bottom sheet with an exit button and a cancel button. Tapping exit passes
 * the button's own label to OnClickListener.onItemClick and then closes the sheet; cancel only
 * closes it.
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

public final class OutLiveDialog {

    public interface OnClickListener {

        void onItemClick(String text);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mDismiss;
        /**
         * Exit button; its label is also the value sent to the listener.
         */
        private final TextView mOut;
        private OnClickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_out_live);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


            mOut = findViewById(R.id.tv_out);
            mDismiss = findViewById(R.id.tv_dismiss);

            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string passed is whatever text the layout gives this button, so a caller
                    // that compares it must match that text exactly.
                    mListener.onItemClick(mOut.getText().toString());
                    dismiss();
                }
            });
        }


        /**
         * Must be set before exit is tapped, since the exit handler calls it directly.
         */
        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {

        }
    }

}
