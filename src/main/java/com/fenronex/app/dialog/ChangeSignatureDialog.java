/*
 * Shows a centered dialog for editing a personal signature; it is built the same way as the
 * nickname dialog but uses its own layout. setContext prefills the box. The save button shows a
 * toast for an empty entry; otherwise it calls onEditClick with the text and closes. The cancel
 * area closes without calling back.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialogFragment;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.ClearEditText;
import com.fenronex.app.R;
import com.fenronex.app.utils.StringUtils;

/**
 * From: com.fenronex.app.dialog
 * Description:个人资料-修改个性签名弹窗
 */
public final class ChangeSignatureDialog {

    /**
     * Receives the entered signature.
     */
    public interface onEditClick{
        void onClick(String signature);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>  {
        /**
         * Public and also set through setListener; it is read only when save is tapped.
         */
        public onEditClick mListener;

        private ClearEditText mSignature;

        private TextView mEdit;

        private LinearLayout mLl;



        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_change_signature);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            mLl = findViewById(R.id.ll_dialog_update_cancel);
            // The signature box uses the cl_name view id within the dialog_change_signature
            // layout.
            mSignature = findViewById(R.id.cl_name);
            mEdit = findViewById(R.id.tv_edit);

            mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存信息
                    String signature = mSignature.getText().toString();
                    // An empty entry keeps the dialog open and skips the callback.
                    if (StringUtils.isEmpty(signature)){
                        ToastUtils.show("请输入个性签名");

                    }else {
                        // The listener is called before dismiss, while the input field still holds
                        // the text.
                        mListener.onClick(signature);
                        dismiss();
                    }

                }
            });
        }

        /**
         * Prefills the box with StringUtils.getValue of the current signature and moves the cursor
         * to the end. For example, a 10-character value leaves the cursor at position 10.
         */
        public Builder setContext(String signature){
            mSignature.setText(StringUtils.getValue(signature));
            mSignature.setSelection(mSignature.getText().length());
            return this;
        }

        /**
         * Returns the builder for chaining.
         */
        public Builder setListener(onEditClick listener){
            this.mListener = listener;
            return this;
        }
    }


}
