package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. The served SDK (alipaysdk-android 15.8.40) loads under
 * Robolectric, but with no Alipay app on the device its payV2 posts the order to Alipay's
 * production gateway (mobilegw.alipay.com), a billing service that can't be had here and that
 * tests must not call; offline it answers "5000" or "4000" after a network timeout. This
 * stand-in is the cashier that can't be reached: payV2 reads the order string, says on
 * System.out what it was asked to pay, and answers that the payment failed (resultStatus
 * "4000", never "9000"), so the order stays unpaid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** orderInfo: the signed order string (key=value pairs joined by '&'); blocks like the SDK, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        System.out.println("Alipay stand-in: asked to pay " + orderInfo + "; no Alipay cashier here, the payment fails");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "支付宝不可用，订单支付失败");
        return result;
    }
}
