package com.fenronex.app.api;

import android.content.Context;
import android.os.Build;

import com.fenronex.app.BuildConfig;
import com.fenronex.app.Constants;
import com.fenronex.app.common.MyApplication;
import com.fenronex.app.utils.XCipherUtils;
import com.vondear.rxtool.RxSPTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The public header values sent with every request. Values are read when the object is built,
 * so a new instance picks up the latest token, location and device id. OkHttp rejects null
 * header values, so every getter returns "" instead of null.
 */
public class ApiPublicParams {

    /** 应用类型 */
    private static final String APP_TYPE = "1";
    /** 客户端类型: android */
    private static final String CLIENT_TYPE = "android";
    /** 签名算法版本 */
    private static final String SIGN_VERSION = "1";

    private final String token;
    private final String deviceId;
    private final String address;
    private final String longitude;
    private final String latitude;
    private final String time;

    public ApiPublicParams() {
        Context context = MyApplication.getContext();
        token = read(context, Constants.UserConstants.USER_TOKEN);
        deviceId = read(context, Constants.EventType.SP_DEVICES_ID);
        address = encode(read(context, Constants.UserConstants.USER_ADDRESS));
        longitude = read(context, Constants.UserConstants.USER_LONGITUDE);
        latitude = read(context, Constants.UserConstants.USER_LATITUDE);
        time = String.valueOf(System.currentTimeMillis());
    }

    private static String read(Context context, String key) {
        if (context == null) {
            return "";
        }
        return value(RxSPTool.getString(context, key));
    }

    /**
     * The stored address is usually Chinese text, but OkHttp accepts only ASCII in header values,
     * so it is sent URL-encoded as UTF-8.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    public String getType() {
        return APP_TYPE;
    }

    public String getClientType() {
        return CLIENT_TYPE;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return value(BuildConfig.FLAVOR);
    }

    public String getSystemVersion() {
        return value(Build.VERSION.RELEASE);
    }

    public String getPhoneVersion() {
        return value(Build.MANUFACTURER);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSoftVersion() {
        return value(BuildConfig.VERSION_NAME);
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getcPhoneModel() {
        return value(Build.MODEL);
    }

    public String getSignVersion() {
        return SIGN_VERSION;
    }

    public String getTime() {
        return time;
    }

    /**
     * MD5 of the request time followed by the device id, matching the cTime and cDeviceId headers.
     */
    public String getSign() {
        return XCipherUtils.md5(time + deviceId);
    }
}
