package com.alibaba.sdk.android.push;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the Alibaba Cloud push SDK (not served here): the push channel; obtained from PushServiceFactory. */
public interface CloudPushService {
    void setNotificationLargeIcon(Bitmap icon);

    void setNotificationSmallIcon(int iconId);

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
