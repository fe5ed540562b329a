/*
 * Builds a bottom text-entry dialog for chat messages and hands the typed text to
 * OnClickSendMessage when the keyboard's send action fires. The constructor also sets the host
 * activity's soft input mode so the keyboard is asked to show, and puts a fixed hint in the input
 * field.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;

public final class MsgInputDialog {

    public interface OnClickSendMessage {

        void onClickSendMessage(String send);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>{

        private final EditText mEditText;
        private OnClickSendMessage mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_input_text);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Sets the mode on the host activity's window, not on the dialog's, so the setting
            // stays on that activity after the dialog closes.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            mEditText = findViewById(R.id.et_input);
            mEditText.setHint("聊点什么吧～");

            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the send action closes the dialog and delivers the text, and an empty
                    // field delivers "". Returning true for every action consumes it, so other
                    // actions such as done do nothing here.
                    if(actionId == EditorInfo.IME_ACTION_SEND){
                        dismiss();
                        mListener.onClickSendMessage(v.getText().toString());
                    }
                    return true;
                }
            });

        }

        /**
         * Stores the receiver of sent text; it must be set before the user presses send.
         */
        public Builder setListener(OnClickSendMessage listener) {
            mListener = listener;
            return this;
        }
    }

}
