/*
 * Shows a bottom sheet for picking an identity document type from six fixed rows plus a cancel
 * row. Each row's click handler passes a fixed Chinese label to the onCardClick listener and then
 * dismisses. The type value is the display text itself, so callers must compare against these
 * exact strings. Cancel only dismisses. The listener is read when a row is tapped, so setListener
 * has to be called before the sheet is used.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

public final class AddCardTypeDialog  {
    public interface onCardClick{
        void onClick(String type);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>  {

        /**
         * Read by every document row's handler at click time, and set through setListener.
         */
        private onCardClick mListener;
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_add_card_type);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            // Mainland resident ID card row; it reports "大陆身份证".
            View tvMainLand = findViewById(R.id.tv_mainland);
            tvMainLand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("大陆身份证");
                    dismiss();
                }
            });

            // Taiwan ID card row.
            View tvTaiWan = findViewById(R.id.tv_taiwan);
            tvTaiWan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("台湾身份证");
                    dismiss();
                }
            });

            // Hong Kong ID card row.
            View tvXiangGang = findViewById(R.id.tv_xianggang);
            tvXiangGang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("香港身份证");
                    dismiss();
                }
            });

            // Passport row.
            View tvPassport = findViewById(R.id.tv_passport);
            tvPassport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("护照");
                    dismiss();
                }
            });

            // Row for the Hong Kong and Macau return-home permit.
            View tvHometownPermit = findViewById(R.id.tv_hometown_permit);
            tvHometownPermit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("香港澳门回乡证");
                    dismiss();
                }
            });

            // Taiwan travel permit row. Its label uses full-width parentheses, which a caller
            // matching on the string must reproduce exactly.
            View tvMtps = findViewById(R.id.tv_mtps);
            tvMtps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick("台湾通行证（台胞证）");
                    dismiss();
                }
            });

            // Cancel row: it closes the sheet without calling the listener.
            View tvClean = findViewById(R.id.tv_clean);
            tvClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消
                    dismiss();
                }
            });

        }

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder setListener(onCardClick listener){
            this.mListener = listener;
            return this;
        }
    }


}
