/*
 * Each call of the one shared service only updates local fields and posts onSuccess; onFailed is
 * never called, unlike the SDK, whose calls can fail.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for the Alibaba Cloud push SDK (not served here): hands out the single CloudPushService.
 * No server is contacted and no message ever arrives. register, bindAccount and unbindAccount
 * answer onSuccess on the main thread; the device id is made once per install and kept in
 * SharedPreferences.
 */
public final class PushServiceFactory {

    private static final PushService sService = new PushService();

    private PushServiceFactory() {}

    public static void init(Context context) {
        sService.mContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return sService;
    }

    private static final class PushService implements CloudPushService {

        private static final String PREFS = "cloud_push_stand_in";
        private static final String KEY_DEVICE_ID = "device_id";

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private volatile Context mContext;
        private Bitmap mLargeIcon;
        private int mSmallIcon;
        private String mAccount;

        @Override
        public void setNotificationLargeIcon(Bitmap icon) {
            // Only stored: nothing in this stub ever builds a notification, so the icon has no
            // effect, unlike the SDK, where it styles push notifications.
            mLargeIcon = icon;
        }

        @Override
        public void setNotificationSmallIcon(int iconId) {
            mSmallIcon = iconId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            mContext = context.getApplicationContext();
            getDeviceId();
            succeed(callback);
        }

        /** null before init or register gave a context. */
        @Override
        public synchronized String getDeviceId() {
            if (mContext == null) {
                return null;
            }
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            return id;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            mAccount = account;
            succeed(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            mAccount = null;
            succeed(callback);
        }

        private void succeed(final CommonCallback callback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess("success");
                    }
                }
            });
        }
    }
}
