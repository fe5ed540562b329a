/*
 * Builds a centred, full-width confirm dialog with a title, an optional message, and confirm and
 * cancel buttons; setWhat picks one of three preset texts. Confirm calls OnclickListener.onClick
 * and then closes the dialog; cancel only closes it.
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

public final class OutLoginDialog {

    public interface OnclickListener {

        void onClick();
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mSure;
        private final TextView mDismiss;
        private final TextView mTitle;  //标题
        private final TextView mContext;  //内容

        private OnclickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_out_login);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mSure = findViewById(R.id.tv_sure);
            mTitle = findViewById(R.id.tv_title);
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
         * 0 sets both title and message to 确定要退出该账号吗？ ("log out of this account?"). 1 sets the
         * title to 确定要清空缓存吗？ ("clear the cache?") and hides the message. 2 sets the title to 删除提醒
         * ("delete reminder") and the message to 确定删除该地址吗？ ("delete this address?"). Any other
         * value leaves the texts as the layout or an earlier call left them.
         */
        public Builder setWhat(int what) {

            //退出登录
            if (what == 0){
                mTitle.setText("确定要退出该账号吗？");
                mContext.setText("确定要退出该账号吗？");
                mContext.setVisibility(View.VISIBLE);
                //清空缓存
            }else if (what == 1){
                mTitle.setText("确定要清空缓存吗？");
                // INVISIBLE keeps the space the message takes in the layout; its old text stays in
                // the view, only hidden.
                mContext.setVisibility(View.INVISIBLE);

                //删除收货
            }else if (what == 2){
                mTitle.setText("删除提醒");
                mContext.setText("确定删除该地址吗？");
                mContext.setVisibility(View.VISIBLE);
            }

            return this;
        }

        /**
         * Stores the confirm callback; it must be set before confirm is tapped.
         */
        public Builder setListener(OnclickListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {

        }

    }

}
