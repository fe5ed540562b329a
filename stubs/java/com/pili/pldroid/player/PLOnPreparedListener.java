package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): called once the source is prepared. */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
