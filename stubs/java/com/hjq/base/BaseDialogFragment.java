package com.hjq.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the hjq base library's dialog fragment (not served here): it hosts a dialog built
 * by {@link Builder}, so the dialog is dismissed along with its activity.
 */
public class BaseDialogFragment extends DialogFragment {

    private BaseDialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            // Recreated by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;
        private BaseDialogFragment mFragment;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        /** Shows the dialog through a {@link BaseDialogFragment} of the activity. */
        @Override
        public BaseDialog show() {
            BaseDialog dialog = create();
            mFragment = new BaseDialogFragment();
            mFragment.mDialog = dialog;
            // The fragment applies its own cancelable flag to the dialog, so hand the builder's on.
            mFragment.setCancelable(isCancelable());
            mFragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return dialog;
        }

        @Override
        public void dismiss() {
            if (mFragment != null) {
                mFragment.dismissAllowingStateLoss();
                mFragment = null;
            } else {
                super.dismiss();
            }
        }
    }
}
