/*
 * Splash screen. initView goes full screen with the status bar hidden and starts a background
 * thread that settles the device id. initData starts a 3 s countdown whose finish opens
 * MainActivity and closes this screen. The thread reads the id both from GetDeviceIdUtils' saved
 * file and from the "sp_devices_id" preference, and the countdown does not wait for it. onDestroy
 * cancels the countdown.
 */
package com.fenronex.app.activity;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.gyf.barlibrary.BarHide;
import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.utils.GetDeviceIdUtils;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxSPTool;

public final class LauncherActivity extends MyActivity {

    /**
     * 设置总时间3s
     */
    private final int TIMEALLLONG = 3 * 1000;
    /**
     * Tick interval in ms; onTick is empty, so only onFinish matters.
     */
    private final int TIMELONG = 100;

    ImageView splashImage;

    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initOrientation() {
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //保存设备id
                    String deviceid = GetDeviceIdUtils.readDeviceID(LauncherActivity.this);
                    String sp = RxSPTool.getString(LauncherActivity.this, "sp_devices_id");
                    // Example: readDeviceID gives blank and the preference holds X, so X is saved
                    // back through saveDeviceID and used.
                    if (!StringUtils.isEmpty(sp)&&StringUtil.isBlank(deviceid)){
                        if (!sp.equals(deviceid)){
                            if (StringUtil.isBlank(deviceid)&&!StringUtil.isBlank(sp)) {
                                //将sp保存到文件
                                deviceid = sp;
                                GetDeviceIdUtils.saveDeviceID(deviceid, LauncherActivity.this);
                            }
                        }
                    }
                    // If both sources are blank, getDeviceId produces a new id.
                    if (StringUtil.isBlank(deviceid)){
                        deviceid = GetDeviceIdUtils.getDeviceId(LauncherActivity.this);
                    }
                    // The resolved id is written to the preference on every launch that reaches
                    // here.
                    RxSPTool.putString(LauncherActivity.this, "sp_devices_id",deviceid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();


    }

    @Override
    protected void initData() {

        time = new TimeCount(TIMEALLLONG, TIMELONG);
        //start之后倒计时就会开始
        time.start();
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            startActivity(MainActivity.class);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting MainActivity after this screen is gone.
        time.cancel();
    }
}
