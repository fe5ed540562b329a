/*
 * The Builder keeps the content in its own FrameLayout. create() builds one dialog per builder and
 * gives its window the gravity, the width, the cancel flag, a transparent background and any
 * animation other than DEFAULT. show() reuses that dialog, and dismiss() does nothing until it
 * exists.
 */
package com.hjq.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the hjq base library's dialog (not served here): a plain AppCompatDialog that
 * a Builder fills with a content view, gravity, width and window animation.
 */
public class BaseDialog extends AppCompatDialog {

    /** Window animations for {@link Builder#setAnimStyle(int)} (framework animation styles). */
    public interface AnimStyle {
        int DEFAULT = 0;
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private final FrameLayout mContentView;
        private int mAnimStyle = AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
            // Content is inflated into this holder so findViewById works before the dialog exists.
            mContentView = new FrameLayout(context);
        }

        public B setContentView(@LayoutRes int layoutId) {
            mContentView.removeAllViews();
            LayoutInflater.from(mContext).inflate(layoutId, mContentView, true);
            return (B) this;
        }

        public B setContentView(View view) {
            mContentView.removeAllViews();
            mContentView.addView(view);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        boolean isCancelable() {
            return mCancelable;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        /** Builds the dialog once; later calls return the same one. */
        public BaseDialog create() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                mDialog.setCanceledOnTouchOutside(mCancelable);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    if (mAnimStyle != AnimStyle.DEFAULT) {
                        window.setWindowAnimations(mAnimStyle);
                    }
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = mWidth;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = mGravity;
                    window.setAttributes(params);
                }
            }
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
