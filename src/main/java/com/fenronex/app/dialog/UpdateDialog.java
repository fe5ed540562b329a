/*
 * Builds a centred update prompt whose setters put the version name and log into text views and
 * store the download link and the forced flag. setForceUpdate controls three things together:
 * whether the close button is visible, whether the dialog can be cancelled, and whether the update
 * button dismisses the dialog. onClick tells the two buttons apart by comparing the clicked view
 * with the held references.
 */
package com.fenronex.app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

/**
 * From: com.fenronex.app.dialog
 * Description:版本更新
 */
public final class UpdateDialog {

    /**
     * Shows the new version and its log. Update opens the download address in a browser; a
     * forced update hides the close button and cannot be cancelled.
     */
    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Used to start the browser intent, since the builder itself cannot start an activity.
         */
        private final FragmentActivity mActivity;
        private final TextView mName;
        private final TextView mContent;
        private final TextView mUpdate;
        private final TextView mClose;

        /**
         * The link is read only when the update button is clicked; the forced flag is also read in
         * onClick.
         */
        private String mDownloadUrl;
        private boolean mForceUpdate;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.dialog_update);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mName = findViewById(R.id.tv_update_name);
            mContent = findViewById(R.id.tv_update_content);
            mUpdate = findViewById(R.id.tv_update_update);
            mClose = findViewById(R.id.tv_update_close);

            mUpdate.setOnClickListener(this);
            mClose.setOnClickListener(this);
        }

        public Builder setVersionName(CharSequence name) {
            mName.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mContent.setText(text);
            return this;
        }

        /**
         * Calling this again with false shows the close button and makes the dialog cancellable
         * again, so the last call wins.
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mClose.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Comparing references works because these two views are the only ones given this
            // listener.
            if (v == mClose) {
                dismiss();
            } else if (v == mUpdate) {
                // ACTION_VIEW with the parsed link is left for the system to route, normally to a
                // browser for a web address.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
                // A forced update stays up, so the old version cannot be used.
                if (!mForceUpdate) {
                    dismiss();
                }
            }
        }
    }
}
