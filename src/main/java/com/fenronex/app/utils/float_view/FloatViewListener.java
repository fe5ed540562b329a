package com.fenronex.app.utils.float_view;

/**
 * Events from the float window: close button, single tap, double tap, and the end of a drag.
 */
public interface FloatViewListener {

    void onClose();

    void onClick();

    void onDoubleClick();

    /** A drag has ended. Most owners ignore it. */
    default void onMoved() {
    }
}
