package com.pili.pldroid.player;

/** Stand-in for the PLDroidPlayer SDK (not served here): playback info events (what = 3 is "first video frame rendered"). */
public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
