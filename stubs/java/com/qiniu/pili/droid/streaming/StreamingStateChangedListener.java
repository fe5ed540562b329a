package com.qiniu.pili.droid.streaming;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): receives state changes on the main thread. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
