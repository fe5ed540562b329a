/*
 * Draws a stroked circle inscribed in the view and sets its color from the focus calls. Every call
 * that shows the ring first cancels any pending hide. This keeps an earlier success or failure
 * timer from hiding a newer focus attempt. focusSuccess and focusFail then schedule mHide again.
 */
package com.fenronex.app.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring drawn where the user tapped to focus the camera: white while focusing, green on
 * success, red on failure. Success and failure hide the ring shortly after; cancel hides it at
 * once.
 */
public class FocusIndicator extends View {

    /**
     * Milliseconds between a success or failure and the ring being hidden.
     */
    private static final long HIDE_DELAY = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        // The view starts hidden until the first focus call.
        setVisibility(INVISIBLE);
    }

    public void focus() {
        show(Color.WHITE);
    }

    public void focusSuccess() {
        show(Color.GREEN);
        // Posting mHide, the same Runnable object, lets removeCallbacks in show and focusCancel
        // find and cancel it.
        postDelayed(mHide, HIDE_DELAY);
    }

    public void focusFail() {
        show(Color.RED);
        postDelayed(mHide, HIDE_DELAY);
    }

    public void focusCancel() {
        removeCallbacks(mHide);
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        removeCallbacks(mHide);
        mPaint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Half the stroke width is subtracted so the stroke stays inside the bounds. For a 100x80
        // view at density 2 the stroke is 4, so the radius is 40 - 2 = 38.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
