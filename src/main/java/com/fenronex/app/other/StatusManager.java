package com.fenronex.app.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page status for an activity: a loading dialog, and an empty / error / custom hint layout
 * (image above text) placed over the content view. showComplete() hides both.
 */
public final class StatusManager {

    private ProgressDialog mDialog;
    private LinearLayout mStatusLayout;
    private ImageView mImageView;
    private TextView mTextView;

    /**
     * Shows the loading dialog (a spinner with the message, which may be empty), or updates the
     * message if it is already showing.
     */
    public void showLoading(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(activity);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Dismisses the loading dialog and hides the status layout.
     */
    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
        }
        if (mStatusLayout != null) {
            mStatusLayout.setVisibility(View.GONE);
        }
    }

    public void showEmpty(ViewGroup contentView) {
        showLayout(contentView, null, "暂无数据");
    }

    public void showError(ViewGroup contentView) {
        showLayout(contentView, null, "网络错误，请稍后再试");
    }

    public void showLayout(ViewGroup contentView, int drawableId, int hintId) {
        showLayout(contentView,
                drawableId != 0 ? contentView.getContext().getResources().getDrawable(drawableId) : null,
                hintId != 0 ? contentView.getContext().getString(hintId) : null);
    }

    /**
     * Shows the image (hidden when null) and hint over the whole content view.
     */
    public void showLayout(ViewGroup contentView, Drawable drawable, CharSequence hint) {
        if (contentView == null) {
            return;
        }
        showComplete();
        if (mStatusLayout == null || mStatusLayout.getParent() != contentView) {
            createLayout(contentView);
        }
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        mTextView.setText(hint);
        mStatusLayout.setVisibility(View.VISIBLE);
        mStatusLayout.bringToFront();
    }

    private void createLayout(ViewGroup contentView) {
        if (mStatusLayout != null && mStatusLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mStatusLayout.getParent()).removeView(mStatusLayout);
        }
        mStatusLayout = new LinearLayout(contentView.getContext());
        mStatusLayout.setOrientation(LinearLayout.VERTICAL);
        mStatusLayout.setGravity(Gravity.CENTER);
        mStatusLayout.setBackgroundColor(Color.WHITE);
        // Taps must not reach the page underneath.
        mStatusLayout.setClickable(true);

        mImageView = new ImageView(contentView.getContext());
        mStatusLayout.addView(mImageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(contentView.getContext());
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * contentView.getResources().getDisplayMetrics().density);
        mStatusLayout.addView(mTextView, textParams);

        contentView.addView(mStatusLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
