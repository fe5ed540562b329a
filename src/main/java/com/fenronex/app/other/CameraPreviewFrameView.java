package com.fenronex.app.other;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * The camera preview surface of the live push screens, handed to MediaStreamingManager. The
 * streaming SDK installs the renderer; until one is set, the surface callbacks are ignored
 * (GLSurfaceView itself would fail on them without a renderer).
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    private boolean mHasRenderer;

    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mHasRenderer = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mHasRenderer) {
            super.surfaceChanged(holder, format, w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceRedrawNeeded(holder);
        }
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        if (mHasRenderer) {
            super.surfaceRedrawNeededAsync(holder, finishDrawing);
        } else {
            finishDrawing.run();
        }
    }
}
