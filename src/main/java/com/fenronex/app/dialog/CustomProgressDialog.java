package com.fenronex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenronex.app.R;

/**
 * From: com.fenronex.app.dialog
 * Description:处理进度
 * Shows a percentage while a long task runs. Back cancels it (the owner listens through
 * setOnCancelListener); touches outside do not.
 */
public class CustomProgressDialog extends Dialog {

    private final ProgressBar mProgressBar;
    private final TextView mProgressText;

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        mProgressBar = findViewById(R.id.pb_progress);
        mProgressText = findViewById(R.id.tv_progress);
    }

    /**
     * progress runs from 0 to 100.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mProgressText.setText(progress + "%");
    }
}
