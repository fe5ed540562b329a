package com.hjq.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the hjq widget library's SettingBar (not served here): a row built in code with a
 * label on the left (layout attribute bar_leftText, read by name) and a value on the right.
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, padding, padding, padding);
        }
        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.parseColor("#303133"));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView = new TextView(context);
        mRightView.setTextColor(Color.parseColor("#909399"));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightView.setSingleLine(true);
        mRightView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView.setPadding(padding, 0, 0, 0);

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only bar_leftText is read in this stub; the library's SettingBar also takes its
                // right text, icons and other settings from layout attributes.
                if ("bar_leftText".equals(attrs.getAttributeName(i))) {
                    mLeftView.setText(text(attrs, i));
                }
            }
        }
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private CharSequence text(AttributeSet attrs, int index) {
        int id = attrs.getAttributeResourceValue(index, 0);
        return id != 0 ? getResources().getText(id) : attrs.getAttributeValue(index);
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
