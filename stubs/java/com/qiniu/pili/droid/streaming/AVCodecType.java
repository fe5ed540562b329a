package com.qiniu.pili.droid.streaming;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): which encoders the push uses. */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC,
    HW_VIDEO_WITH_HW_AUDIO_CODEC
}
