/*
 * Builds the rounded card, title, message and two equal-width 48dp buttons in code, with fixed
 * colours, centre gravity and a width of three quarters of the screen. The title and each button
 * stay hidden until they are given non-empty text. A button click goes to the listener when one is
 * set, and then the builder does not dismiss the dialog itself. Only with no listener does the
 * click dismiss it.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialogFragment;

/**
 * Stand-in for the hjq dialog library's message dialog (not served here): title, message and a
 * cancel / confirm button pair, built in code. The buttons call the {@link OnListener}, which
 * dismisses the dialog itself.
 */
public final class MessageDialog {

    public interface OnListener {

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(12 * density);
            root.setBackground(background);

            mTitleView = newText(activity, 17, Color.parseColor("#303133"));
            mTitleView.setPadding(padding, padding, padding, 0);
            mTitleView.setVisibility(View.GONE);
            mMessageView = newText(activity, 15, Color.parseColor("#606266"));
            mMessageView.setPadding(padding, padding, padding, padding);
            root.addView(mTitleView);
            root.addView(mMessageView);

            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#E4E7ED"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(activity);
            mCancelView = newText(activity, 16, Color.parseColor("#606266"));
            mConfirmView = newText(activity, 16, Color.parseColor("#007AFF"));
            int height = (int) (48 * density);
            buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, height, 1));
            buttons.addView(mConfirmView, new LinearLayout.LayoutParams(0, height, 1));
            root.addView(buttons);

            mCancelView.setVisibility(View.GONE);
            mConfirmView.setVisibility(View.GONE);
            mCancelView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                } else {
                    dismiss();
                }
            });
            mConfirmView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                } else {
                    dismiss();
                }
            });

            setContentView(root);
            setGravity(Gravity.CENTER);
            setWidth((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f));
        }

        private static TextView newText(FragmentActivity activity, int sp, int color) {
            TextView view = new TextView(activity);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }

        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            mConfirmView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setConfirmViewColor(String color) {
            mConfirmView.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setCancelViewColor(String color) {
            mCancelView.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
