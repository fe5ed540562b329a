/*
 * A clickable text span that forwards taps to the supplied OnClickListener. textColor is a color
 * resource ID, not a color value, and it is resolved on every draw. updateDrawState does not call
 * super, so the default link underline and link color are not applied.
 */
package com.fenronex.app.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class XClickableSpan extends ClickableSpan {

    private final View.OnClickListener listener;
    private Context context;
    private int textColor;
    public XClickableSpan(Context context,int textColor,View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(textColor));
    }
}
