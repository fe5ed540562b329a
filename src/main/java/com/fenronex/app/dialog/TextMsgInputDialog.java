/*
 * An abstract chat input bar: a subclass supplies onClickSendMessage and receives each message
 * that is not blank. The constructor sets up the window once, and show moves focus to the text box
 * each time the dialog opens.
 */
package com.fenronex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.fenronex.app.R;

/**
 * From: com.fenronex.app.dialog
 * Description:直播间聊天输入框
 * Bottom input bar. Send hands the trimmed text to onClickSendMessage, then clears the box and
 * closes the dialog; empty text is not sent.
 */
public abstract class TextMsgInputDialog extends Dialog {

    private final EditText mEditText;

    public TextMsgInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_msg_input);
        Window window = getWindow();
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // These window attributes are applied after setContentView and stretch the bar across the
        // full width at the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        mEditText = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; for example, "  hi " is sent
                // as "hi".
                String words = mEditText.getText().toString().trim();
                if (words.isEmpty()) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                onClickSendMessage(words);
                // Clearing the box after the callback means that showing this same dialog again
                // starts with an empty box.
                mEditText.setText("");
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, once the dialog's views are on screen.
        mEditText.requestFocus();
    }

    /**
     * Called with the text to send.
     */
    protected abstract void onClickSendMessage(String words);
}
