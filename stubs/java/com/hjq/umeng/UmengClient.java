package com.hjq.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Stand-in for the hjq umeng module (not served here). Analytics calls do nothing; third-party
 * sign-in is not available here, so login answers through the listener's onError.
 */
public final class UmengClient {

    private UmengClient() {}

    public static void init(Application application) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        listener.onError(platform, new UnsupportedOperationException(platform + " sign-in is not available here"));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
