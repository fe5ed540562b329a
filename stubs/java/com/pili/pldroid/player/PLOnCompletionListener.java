package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): called when playback reaches the end. */
public interface PLOnCompletionListener {
    void onCompletion();
}
