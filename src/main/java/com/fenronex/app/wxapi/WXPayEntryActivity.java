/*
 * Receives the results of WeChat payments. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. For a pay response,
 * onResp stores the error code in Constants.wxErrCode, shows a toast for cancel, failure or
 * success, and on success also posts a WeixinEntity on the default EventBus. The activity finishes
 * after every response.
 */
package com.fenronex.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.fenronex.app.Constants;
import com.fenronex.app.entity.WeixinEntity;
import com.fenronex.app.other.WeChatApiManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.vondear.rxtool.RxLogTool;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WeChatApiManager.createWXAPI(this);
        // api is created here before any onNewIntent call uses it.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxLogTool.e(resp.errCode + "");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Stored before the switch, so codes that reach the default branch are recorded too.
            Constants.wxErrCode = resp.errCode;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //支付已取消
                    ToastUtils.show("支付已取消");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //支付失败
                    ToastUtils.show("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    EventBus.getDefault().post(new WeixinEntity());
                    ToastUtils.show("支付成功");
                    break;
                default:
                    break;
            }
        }
        // Runs for every response, including ones that are not pay responses, so the activity
        // never stays on screen.
        finish();
    }
}
