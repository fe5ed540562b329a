package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu PLDroid short-video SDK (not served here): beauty filter strengths, 0..1. */
public class PLFaceBeautySetting {

    private final float mBeautyLevel;
    private final float mWhiten;
    private final float mRedden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        mBeautyLevel = beautyLevel;
        mWhiten = whiten;
        mRedden = redden;
    }
}
