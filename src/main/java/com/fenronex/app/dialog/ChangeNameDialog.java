/*
 * Shows a centered dialog for editing a nickname. setContext prefills the text box. The save
 * button reads the box and rejects an empty value with a toast; otherwise it hands the text to
 * onEditClick and closes. The cancel area just closes. The text is passed on exactly as typed.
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
 * Description:个人资料-修改昵称
 */
public final class ChangeNameDialog {
    public interface onEditClick{
        void onClick(String name);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>  {
        /**
         * Public, and also settable through setListener; it is read when save is tapped.
         */
        public onEditClick mListener;
        private ClearEditText mName;

        private TextView mEdit;

        private LinearLayout mLl;



        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_change_name);
            // Uses the platform toast animation instead of the bottom-slide style used by the
            // sheet dialogs.
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            mLl = findViewById(R.id.ll_dialog_update_cancel);
            mName = findViewById(R.id.cl_name);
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
                    String name = mName.getText().toString();

                    // With an empty name the dialog stays open so the user can retry, and the
                    // listener is not called.
                    if (StringUtils.isEmpty(name)){
                        ToastUtils.show("请输入昵称");
                    }else {
                        mListener.onClick(name);
                        dismiss();
                    }


                }
            });
        }

        public Builder setListener(onEditClick listener){
            this.mListener = listener;
            return this;
        }

        /**
         * Despite the name, this sets the edit box text to the current nickname passed through
         * StringUtils.getValue. It places the cursor after the last character so typing appends to
         * the existing value.
         */
        public Builder setContext(String name){
            mName.setText(StringUtils.getValue(name));
            mName.setSelection(mName.getText().length());
            return this;
        }
    }


}
