package com.fenronex.app.utils.float_view;

/**
 * Geometry of the float window, filled by FloatWindowManager and read back through
 * IFloatView.getParams(). Sizes and positions are in pixels.
 */
public class FloatViewParams {
    /** Window position. */
    public int x;
    public int y;
    /** Window layout size. */
    public int width;
    public int height;
    /** Width of the video content; its height is contentWidth * mRatio. */
    public int contentWidth;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    /** Margin kept around the video. */
    public int viewMargin;
    public int mMaxWidth;
    public int mMinWidth;
    /** Height / width of the video. */
    public float mRatio;
}
