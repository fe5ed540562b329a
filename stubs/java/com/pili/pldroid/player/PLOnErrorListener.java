package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): playback errors; true means handled. */
public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
