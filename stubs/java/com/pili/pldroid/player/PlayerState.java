package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): player lifecycle states. */
public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    COMPLETED
}
