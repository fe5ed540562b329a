/*
 * Shows a bottom-sheet dialog with a report row, a forbidden-words row and a cancel row. Each of
 * the two action rows sends one boolean through OnReportListener and then dismisses. setText
 * chooses the report row's label and whether the forbidden-words row is shown.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

/**
 *
 * desc   : 举报
 */
public final class ReportDialog {

    /**
     * isReport is true from the report row and false from the forbidden-words row.
     */
    public interface OnReportListener {

        /**
         * 点击回调
         */
        void onReport(boolean isReport);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mReport;
        private final TextView mDismiss;
        private final TextView mForbiddenWords;

        private OnReportListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_report);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mReport = findViewById(R.id.tv_report);
            mDismiss = findViewById(R.id.tv_dismiss);
            mForbiddenWords = findViewById(R.id.tv_forbidden_words);

            // Cancel closes the dialog without reporting anything.
            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Reports false and then closes the dialog. If setText hid this row, it can't be
            // tapped, so false never arrives.
            mForbiddenWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onReport(false);
                    dismiss();
                }
            });
            // Reports true and then closes the dialog.
            mReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onReport(true);
                    dismiss();
                }
            });
        }

        /**
         * Visibility true shows the forbidden-words row and false removes it from the layout
         * (GONE). text replaces the report row's label. Example: setText("Report", false) leaves a
         * single action row reading "Report".
         */
        public Builder setText(String text,boolean Visibility){
            if (Visibility){
                mForbiddenWords.setVisibility(View.VISIBLE);
            }else{
                mForbiddenWords.setVisibility(View.GONE);
            }
            mReport.setText(text);
            return this;
        }
        public Builder setListener(OnReportListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
