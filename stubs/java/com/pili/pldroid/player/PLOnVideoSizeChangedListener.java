package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): decoded video size changes. */
public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
