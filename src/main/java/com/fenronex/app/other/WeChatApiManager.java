package com.fenronex.app.other;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Creates the WeChat Open SDK API object used for WeChat Pay, registered with the app's WeChat id.
 */
public final class WeChatApiManager {

    /** The app's id on the WeChat open platform (placeholder, set for a real build). */
    public static final String APP_ID = "WECHAT_APP_ID";

    /**
     * A registered IWXAPI for the app. registerApp only succeeds when WeChat is installed; the
     * returned object can be used either way (sendReq then reports false).
     */
    public static IWXAPI createWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
        return api;
    }
}
