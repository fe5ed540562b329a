package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu PLDroid short-video SDK (not served here): camera focus events. */
public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();

    void onAutoFocusStart();

    void onAutoFocusStop();
}
