/*
 * Builds a centred popup that shows a user's avatar, nickname and intro. The back button closes it
 * and the more button calls OnAnchorListener.onMore, so setListener must be called before more is
 * tapped. setDate fills all three views from the UserEntity profile, passing the text values
 * through StringUtils.getValue; setHead can set the avatar alone.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.utils.StringUtils;

public final class LiveUesrDialog {

    /**
     * A single callback for the more button; the back button is handled inside the builder.
     */
    public interface OnAnchorListener {

        /*更多*/

        void onMore();
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final ImageView mHead ; // 头像
        private final TextView mName;  //名字
        private final ImageView mMore; //更多
        private final ImageView mBack; //取消
        /**
         * The intro text is shown in the view with id tv_next.
         */
        private final TextView mIntro; //简介

        private OnAnchorListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_live_user);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.CENTER);

            mHead = findViewById(R.id.iv_head);
            mName = findViewById(R.id.tv_name);
            mMore = findViewById(R.id.iv_more);
            mBack = findViewById(R.id.iv_back);
            mIntro = findViewById(R.id.tv_next);

            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onMore();
                }
            });


        }

        /**
         * Loads only the avatar, cropped to a circle; a later setDate replaces it with the profile
         * avatar.
         */
        public Builder setHead(String head){
            ImageLoader.loadCircleImage(mHead,head);
            return this;
        }

        /**
         * Avatar, nickname and intro all come from aEntity.getProfile(), so the entity must have a
         * profile.
         */
        public Builder setDate(UserEntity aEntity){
            ImageLoader.loadCircleImage(mHead,aEntity.getProfile().getUserAvatar());
            mName.setText(StringUtils.getValue(aEntity.getProfile().getUserNick()));
            mIntro.setText(StringUtils.getValue(aEntity.getProfile().getUserIntro()));
            return this;
        }

        public Builder setStart(boolean start){
            return this;
        }

        /**
         * Stores the callback receiver and replaces any earlier one.
         */
        public Builder setListener(OnAnchorListener listener) {
            mListener = listener;
            return this;
        }
        /**
         * Required by View.OnClickListener; clicks are handled by the anonymous listeners set in
         * the constructor.
         */
        @Override
        public void onClick(View v) {

        }

    }

}
