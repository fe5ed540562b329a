package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): buffering progress in percent. */
public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
