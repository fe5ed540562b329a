/*
 * Collects the string keys and numeric codes that other classes share: event names, per-user
 * storage keys, an order tab key, image size suffixes, the file provider authority, product detail
 * item kinds, order flow states, and payment status and method codes. Nothing here runs logic.
 * Every field is a compile-time constant except wxErrCode, a mutable static int that starts at
 * -999 and can be changed by any caller in the process.
 */
package com.fenronex.app;

public class Constants {

    //微信错误码
    public static int wxErrCode = -999;

    /**
     * Event names are compared by string value and all the values here are distinct, so a new
     * entry must get a value that no other field in this class uses.
     */
    public static final class EventType {
        //登录
        public static final String EVENT_LOGIN = "event_login";
        //用户
        public static final String EVENT_USER = "event_user";
        //金额积分
        public static final String EVENT_COIN_BALANCE =
                "event_coin_balance";
        //gift，点赞
        public static final String EVENT_NOTICE_GIFT = "event_notice_gift";
        //直播互动
        public static final String EVENT_LIVE_COMMENT = "event_live_comment";
        //直播礼物
        public static final String EVENT_LIVE_COMMENT_GIFT = "event_live_comment_gift";
        //系统通知
        public static final String EVENT_LIVE_COMMENT_NOTICE = "event_live_comment_notice";
        //channelinfo
        public static final String EVENT_LIVE_POPULARITY = "event_live_popularity";

        //排行榜
        public static final String EVENT_LIVE_RANK = "event_live_rank";

        //底部商品
        public static final String EVENT_LIVE_PRODUCT = "event_live_product";
        //礼物动画
        public static final String EVENT_LIVE_GIFT = "event_live_gift";
        /**
         * Though named without the EVENT_ prefix, these two values still begin with "event_" like
         * the other event names.
         */
        public static final String LIVE_PRODUCT_BUY = "event_live_product_buy";
        public static final String LIVE_PRODUCT_VIEW = "event_live_product_view";
        //红包
        public static final String EVENT_LIVE_PRIZE = "event_live_prize";
        public static final String EVENT_CONFIRM_PRIZE = "event_confirm_prize";
        //主页面刷新
        public static final String EVENT_REFRESH_USER = "event_refresh_user";

        public static final String EVENT_SOCKET_OPEN = "event_socket_open";
        //登出
        public static final String EVENT_LOGOUT = "event_logout";


        public static final String EVENT_REPEAT_LOGIN = "event_repeat_login";

        //网络
        public static final String EVENT_NET = "event_net";
        public static final String EVENT_NET_OK = "event_net_ok";
        public static final String EVENT_NET_ERROR = "event_net_error";

        /**
         * The value "event_live_status" is a prefix of LIVE_STREAM_STATUS's
         * "event_live_status_stream", so only an exact equals check keeps the two apart.
         */
        public static final String EVENT_LIVE_STATUS = "event_live_status";
        public static final String EVENT_JOIN_ROOM = "event_join_room";
        public static final String EVENT_LOOK_USER_CARD = "event_look_user_card";

        //直播推流
        public static final String LIVE_STREAM_STATUS = "event_live_status_stream";

        //更新设备id
        public static final String SP_DEVICES_ID = "sp_devices_id";
        public static final String EVENT_LIVE_USER_FORBIDDEN = "event_live_user_forbidden";
        public static final String EVENT_LIVE_FORBIDDEN = "event_live_forbidden";
        /**
         * LIVE_PULL_URL and LIVE_PULL_ROOM_ID, like SP_DEVICES_ID, hold values without the
         * "event_" prefix, which sets them apart from the event name values.
         */
        public static final String LIVE_PULL_URL = "live_pull_url";
        public static final String LIVE_PULL_ROOM_ID = "live_pull_room_id";

    }


    /**
     * Storage keys for the signed-in user's data; each value is its field name in lower case, for
     * example USER_SHOP_ID is "user_shop_id".
     */
    public static final class UserConstants {
        public static final String USER_ID = "user_id";
        public static final String USER_TOKEN = "user_token";
        public static final String USER_SEX = "user_sex";
        public static final String USER_PHONE = "user_phone";
        public static final String USER_NAME = "user_name";
        public static final String USER_AVATAR = "user_avatar";
        public static final String USER_SHOP_ID = "user_shop_id";
        public static final String USER_SHOP_AVATAR = "user_shop_avatar";
        public static final String USER_SHOP_NAME = "user_shop_name";
        //收货地址
        public static final String USER_ADDRESS = "user_address";
        public static final String USER_CITY = "user_city";
        public static final String USER_CITY_ID = "user_city_id";
        public static final String USER_LONGITUDE = "user_longitude";
        public static final String USER_LATITUDE = "user_latitude";
        public static final String USER_CONTEXT = "user_context";




    }

    public static final class ActivityConstants {

        /**
         * The field is spelled ORDRE_TAB but its value is "order_tab", so a search by value must
         * use the latter spelling.
         */
        public static final String ORDRE_TAB = "order_tab";
    }

    /**
     * Each value is its field name with a leading "!", for example sq256 gives "!sq256".
     */
    public static final class ImageSuffix {
        public static final String sq32 = "!sq32";
        public static final String sq64 = "!sq64";
        public static final String sq128 = "!sq128";
        public static final String sq256 = "!sq256";
        public static final String sq320 = "!sq320";
        public static final String sq512 = "!sq512";
        public static final String sq750 = "!sq750";
    }

    /**
     * Evaluates to "com.fenronex.app.fileprovider", so changing APPLICATION_ID in BuildConfig
     * changes this authority as well.
     */
    public interface Provider {
        /**
         * 文件共享 AUTHORITY
         */
        String FILE_PROVIDER_NAME = BuildConfig.APPLICATION_ID + ".fileprovider";
    }

    /**
     * 直播商品详情item类型
     */
    public static class ProductDetailItemType {
        /** 图文混排素材类型 - 文本 */
        public static final int TEXT = 1;
        /** 图文混排素材类型 - 图片 */
        public static final int IMAGE = 2;
        /**
         * TEXT, IMAGE and VIDEO run 1 to 3, while AUDIO and SPLINE jump to 104 and 105, so these
         * codes are not contiguous and cannot serve as indexes into a five-element array.
         */
        public static final int VIDEO = 3;
        public static final int AUDIO=104;

        public static final int SPLINE = 105;

    }

    /**
     * Interface fields are implicitly public static final, so WECHAT_APPID is a constant readable
     * without an instance.
     */
    public interface WeChat {
        String WECHAT_APPID = "YOUR_WECHAT_APPID";
    }

    /**
     * The hundreds digit groups the states: 101 to 103 for made, paid and delivered, 201 and 202
     * for finished and evaluated, 301 for after-sales and 401 for closed.
     */
    public static final class OrderFlowStatus {
        public static final int Made = 101;  //已制作
        public static final int Paied = 102;  //已付款
        public static final int Deliveried = 103;  //已送出
        public static final int Finished = 201;  //已完成
        public static final int Evaluated = 202;  //已评价
        public static final int AfterSales = 301;  //售后
        public static final int Closed = 401;  //已关闭
    }

    /**
     * 支付宝、微信支付结果状态
     */
    public static final class PaySstatus {
        /** 等待 */
        public static final String WAITTING = "101";
        /** 成功 */
        public static final String SUCCESSED = "102";
        /** 失败 */
        public static final String FAILED = "103";
        /** 已取消 */
        public static final String CANCELED = "104";

    }

    /**
     * 支付方式
     */
    public static final class PayWay {
        /** 连连支付-认证支付 */
        public static final int LIANLIAN_APP_AUTH = 101;
        /** 连连支付-快捷支付 */
        public static final int LIANLIAN_APP_FAST = 102;
        /** 支付宝-APP */
        public static final int ALIPAY_APP = 201;
        /** 支付宝-WAP */
        public static final int ALIPAY_WAP = 202;
        /** 微信-APP */
        public static final int WECHAT_APP = 301;
        /** 微信-公众号 */
        public static final int WECHAT_OFFICIAL_ACCOUNT = 302;
        /** 微信-小程序 */
        public static final int WECHAT_MINI_PROGRAM = 303;
    }
}
