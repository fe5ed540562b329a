/*
 * Computes the outline from the view's current size each time the framework asks, using a fixed
 * corner radius in pixels that is given at construction.
 */
package com.fenronex.app.other;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a rounded-rectangle outline; with setClipToOutline(true) its corners are clipped.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The outline covers the whole view. For a 300x200 view with radius 16 it is a 300x200
        // rectangle with 16 px corners.
        outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), mRadius);
    }
}
