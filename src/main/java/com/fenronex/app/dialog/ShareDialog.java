/*
 * Shows a bottom share sheet that is built through the chained Builder. Its setters store the
 * title, description, link and listener; only the title and the logo appear on the sheet itself.
 * The stored values are read when a button is clicked, so a setter called after the sheet is shown
 * still changes what gets sent. Each platform button goes through share with a fixed package name,
 * and the link button writes the link to the clipboard. Every one of the five buttons ends by
 * dismissing the sheet.
 */
package com.fenronex.app.dialog;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.fenronex.app.R;

/**
 * From: com.fenronex.app.dialog
 * Description:分享
 */
public final class ShareDialog {

    /**
     * Bottom sheet with the share targets. A platform button hands the title, description and
     * link to that app through a send intent and reports the outcome to the listener; the link
     * button copies the link.
     */
    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Kept as the context for the clipboard service and for starting the send intent.
         */
        private final FragmentActivity mActivity;
        private final TextView mTitle;
        private final ImageView mLogo;

        /**
         * Set by the builder methods below and read only when a button is clicked.
         */
        private String mShareTitle;
        private String mShareDescription;
        private String mShareUrl;
        private UmengShare.OnShareListener mListener;

        /**
         * The content view is set first because the findViewById lookups below search it.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.dialog_share);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mTitle = findViewById(R.id.tv_share_title);
            mLogo = findViewById(R.id.iv_share_logo);
            // All five buttons share this builder as their listener, and onClick tells them apart
            // by view id.
            findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            findViewById(R.id.tv_share_qq).setOnClickListener(this);
            findViewById(R.id.tv_share_sina).setOnClickListener(this);
            findViewById(R.id.tv_share_link).setOnClickListener(this);
            findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        }

        /**
         * The title is stored for the share text and the clip label, and it is also shown as the
         * sheet's header.
         */
        public Builder setShareTitle(String title) {
            mShareTitle = title;
            mTitle.setText(title);
            return this;
        }

        public Builder setShareDescription(String description) {
            mShareDescription = description;
            return this;
        }

        public Builder setShareUrl(String url) {
            mShareUrl = url;
            return this;
        }

        /**
         * The logo is only displayed on the sheet and is not part of what gets shared.
         */
        public Builder setShareLogo(String logo) {
            ImageLoader.loadImage(mLogo, logo);
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A switch over resource ids needs them to be constants, which they are in an app
            // module but not in a library module.
            switch (v.getId()) {
                case R.id.tv_share_wechat:
                    share(Platform.WEIXIN, "com.tencent.mm");
                    break;
                case R.id.tv_share_qq:
                    share(Platform.QQ, "com.tencent.mobileqq");
                    break;
                case R.id.tv_share_sina:
                    share(Platform.SINA, "com.sina.weibo");
                    break;
                case R.id.tv_share_link:
                    // The clip's label is the share title and its text is the link alone, so
                    // pasting gives just the link.
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(mShareTitle, mShareUrl));
                    ToastUtils.show("链接已复制");
                    dismiss();
                    break;
                case R.id.tv_share_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends "title\ndescription\nurl" as text to the platform's app. The listener hears
         * onSucceed once the app is opened, or onError when the app is not installed.
         */
        private void share(Platform platform, String packageName) {
            // setPackage limits the send intent to that one app, so a missing app makes
            // startActivity throw ActivityNotFoundException instead of showing a chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_SUBJECT, mShareTitle);
            intent.putExtra(Intent.EXTRA_TEXT, mShareTitle + "\n" + mShareDescription + "\n" + mShareUrl);
            // The sheet is dismissed before the launch, so it closes whether the launch succeeds
            // or fails.
            dismiss();
            try {
                mActivity.startActivity(intent);
                mListener.onSucceed(platform);
            } catch (ActivityNotFoundException e) {
                mListener.onError(platform, e);
            }
        }
    }
}
