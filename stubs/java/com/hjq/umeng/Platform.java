package com.hjq.umeng;

/** Stand-in for the hjq umeng module's platform list (not served here). */
public enum Platform {
    QQ,
    WEIXIN,
    SINA
}
