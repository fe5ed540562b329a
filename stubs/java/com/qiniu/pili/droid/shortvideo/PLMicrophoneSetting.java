package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu PLDroid short-video SDK (not served here): microphone capture options (the defaults are used). */
public class PLMicrophoneSetting {
}
