package com.alibaba.sdk.android.push;

/** Stand-in for the Alibaba Cloud push SDK (not served here): result of a push-service call, on the main thread. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
