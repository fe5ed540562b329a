package com.hjq.umeng;

/** Stand-in for the hjq umeng module's share callbacks (not served here). */
public final class UmengShare {

    private UmengShare() {}

    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
