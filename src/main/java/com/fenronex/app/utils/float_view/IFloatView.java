/*
 * Contract for a floating view: listener, current geometry and stopping playback.
 */
package com.fenronex.app.utils.float_view;

public interface IFloatView {

    void setFloatViewListener(FloatViewListener mFloatViewListener);

    FloatViewParams getParams();

    void stopBack();
}
