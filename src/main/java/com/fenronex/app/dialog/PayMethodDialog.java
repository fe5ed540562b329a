/*
 * Builds a full-width bottom sheet for choosing a payment method. Tapping the rl_zfb row passes
 * Constants.PayWay.ALIPAY_APP to onCardClick.onClick, and tapping the rl_weixin row passes
 * Constants.PayWay.WECHAT_APP. Each tap then closes the sheet, while the iv_finsh view only closes
 * it. The row views are local to the constructor, so the builder keeps only the listener, and
 * setListener must be called before a row is tapped.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.Constants;
import com.fenronex.app.R;

/*
* 说明:支付方式的弹窗
* */
public final class PayMethodDialog {

    /**
     * Receives the Constants.PayWay value for the row the user picked.
     */
    public interface onCardClick {
        /*选卡回调*/
        void onClick(int payWay);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> {

        private onCardClick mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_pay_method);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            RelativeLayout rl_zfb = findViewById(R.id.rl_zfb);
            RelativeLayout rl_weixin = findViewById(R.id.rl_weixin);
            // Held as a plain View because only its click is needed.
            View iv_finsh = findViewById(R.id.iv_finsh);

            iv_finsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rl_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before dismiss, so the chosen value is delivered even
                    // though the sheet closes right after.
                    mListener.onClick(Constants.PayWay.ALIPAY_APP);
                    dismiss();

                }
            });
            rl_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        mListener.onClick(Constants.PayWay.WECHAT_APP);
                        dismiss();
                }
            });
        }


        /**
         * Stores the receiver of the chosen pay way and replaces any earlier one.
         */
        public Builder setListener(onCardClick listener) {
            mListener = listener;
            return this;
        }

    }
}
