/*
 * Builds a centred popup that shows a shop's avatar, name, score, follower count and a viewer
 * count, and turns button taps into OnAnchorListener callbacks. The constructor inflates the
 * layout and wires the clicks. setDate fills the views from a ShopFollowInfoEntity and gives the
 * follow button its followed or unfollowed look. setFollow later flips that look and moves the
 * shown follower count by one. The follow click reads the button's current label to decide which
 * way to go, so the label written by setDate and setFollow is the state that click depends on.
 */
package com.fenronex.app.dialog;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.utils.StringUtils;

import java.math.BigDecimal;

public final class LiveAnchorDialog {

    /**
     * Callbacks for the three actions the dialog hands back to its owner; the back button is
     * handled inside the builder and only closes the dialog.
     */
    public interface OnAnchorListener {

        /*开始关注*/

        void onStart(boolean follow);

        /*更多*/

        void onMore();

        /*下一家*/

        void onNextShop();
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final ImageView mHead ; // 头像
        private final TextView mStart ; //关注
        private final TextView mName;  //名字
        private final TextView mLookNumber ;
        private final TextView mFollowNumber;  //关注人数
        private final TextView mNumber ;  //店铺评分
        /**
         * mIvStart and mTvStart make up the follow button's icon and label.
         */
        private final ImageView mIvStart;  //关注
        /**
         * Looked up with the same id as mStart, so both fields refer to one TextView: the label
         * written through mTvStart is the text the mStart click handler reads.
         */
        private final TextView mTvStart; //关注
        private final TextView mNext; //下一家
        private final ImageView mMore; //更多
        private final ImageView mBack; //取消

        /**
         * Receiver of the more, follow and next actions; it stays null until setListener is
         * called, so it must be set before the user taps any of those three.
         */
        private OnAnchorListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_live_anchor);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.CENTER);

            mHead = findViewById(R.id.iv_head);
            mStart = findViewById(R.id.tv_start);
            mName = findViewById(R.id.tv_name);
            mLookNumber = findViewById(R.id.tv_look_number);
            mFollowNumber = findViewById(R.id.tv_follow_number);
            mNumber = findViewById(R.id.tv_numebr);

            mIvStart = findViewById(R.id.iv_start);
            mTvStart = findViewById(R.id.tv_start);
            mNext = findViewById(R.id.tv_next);
            mMore = findViewById(R.id.iv_more);
            mBack = findViewById(R.id.iv_back);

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
            mStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true 关注
                    // false 取消关注
                    String start = mStart.getText().toString();
                    // Passes true when the label reads 关注店铺 ("follow shop"), meaning the shop is
                    // not followed yet and the tap asks to follow. Any other label, such as 取消关注
                    // ("unfollow") shown after a follow, passes false.
                    mListener.onStart(start.equals("关注店铺"));
                }
            });
            // Unlike the more and follow taps, moving to the next shop also closes the dialog,
            // after the listener has been notified.
            mNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNextShop();
                    dismiss();
                }
            });

        }

        /**
         * Loads only the avatar, cropped to a circle; setDate loads the avatar too, so whichever
         * runs last decides the picture.
         */
        public Builder setHead(String head){
            ImageLoader.loadCircleImage(mHead,head);
            return this;
        }

        /**
         * Fills each text view from the entity's profile through StringUtils.getValue and shows
         * aLiveCount through StringUtils.formatBigNum. The follow button's icon, label and colour
         * come from entity.isFollow(): followed shows 取消关注, not followed shows 关注店铺.
         */
        public Builder setDate(ShopFollowInfoEntity entity,int aLiveCount){
            ImageLoader.loadCircleImage(mHead,entity.getProfile().getShopAvatar());
            mName.setText(StringUtils.getValue(entity.getProfile().getShopName()));
            mNumber.setText(StringUtils.getValue(entity.getProfile().getShopScore()));
            mFollowNumber.setText(StringUtils.getValue(entity.getProfile().getFollowCount()));
            mLookNumber.setText(StringUtils.formatBigNum(aLiveCount)+"");

            if (entity.isFollow()){

                mIvStart.setImageResource(R.mipmap.ic_no_demo);
                mTvStart.setText("取消关注");
                mTvStart.setTextColor(Color.parseColor("#909399"));
            }else {
                mIvStart.setImageResource(R.mipmap.ic_demo_bg2);
                mTvStart.setText("关注店铺");
                mTvStart.setTextColor(Color.parseColor("#FFEA00"));
            }

            return this;
        }

        public Builder setStart(boolean start){

            return this;
        }

        /**
         * Sets the follow button to the state given by start and moves the shown follower count to
         * match: true shows 取消关注 and adds one, false shows 关注店铺 and subtracts one. The count is
         * parsed from the text in mFollowNumber as a BigDecimal, so that text must be a plain
         * number: "12" becomes "13" on true and "11" on false. Each call moves the count once, so
         * two calls with the same value move it twice.
         */
        public Builder setFollow(boolean start){

            // true 关注
            // false 取消关注

            if (start){
                //修改为关注
                mIvStart.setImageResource(R.mipmap.ic_no_demo);
                mTvStart.setText("取消关注");


                BigDecimal followCount = new BigDecimal(mFollowNumber.getText().toString());

                BigDecimal add = followCount.add(new BigDecimal(1));
                mFollowNumber.setText(add.toString());

                mTvStart.setTextColor(Color.parseColor("#909399"));
            }else {
                //修改为取消关注
                mIvStart.setImageResource(R.mipmap.ic_demo_bg2);
                mTvStart.setText("关注店铺");

                BigDecimal followCount = new BigDecimal(mFollowNumber.getText().toString());
                BigDecimal subtract = followCount.subtract(new BigDecimal(1));
                mFollowNumber.setText(subtract.toString());

                mTvStart.setTextColor(Color.parseColor("#FFEA00"));
            }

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
