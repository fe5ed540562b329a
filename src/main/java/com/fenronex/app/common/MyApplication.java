/*
 * Sets up the process. A static initializer installs the default EventBus with the generated
 * subscriber index, so later EventBus.getDefault() calls use it. onCreate then starts the
 * third-party SDKs through initSDK and stores the application context for the static getContext().
 * initSDK covers swipe-back, bottom toasts, image loading, default refresh header and footer,
 * analytics, image picking, streaming, crash reporting and Alibaba Cloud push registration. When
 * the app's UI is hidden, onTrimMemory posts a LivePullWindowEvent.
 */
package com.fenronex.app.common;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Gravity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.fenronex.app.MyEventBusIndex;
import com.fenronex.app.R;
import com.fenronex.app.evbus.LivePullWindowEvent;
import com.fenronex.app.utils.PicassoImageLoader;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.vondear.rxtool.RxTool;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate only after initSDK returns, so getContext() gives null before that,
     * including to code running inside initSDK.
     */
    private static Context mContext;

    static {
        // Once per process: the default EventBus finds the subscribers through the index.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mContext is set, so the SDKs receive the Application object directly.
        initSDK(this);
        mContext= getApplicationContext();
        MultiDex.install(this);

    }

    /**
     * 初始化一些第三方框架
     */
    public static void initSDK(Application application) {
        // 初始化侧滑返回
        BGASwipeBackHelper.init(application, null);
        // 初始化吐司
        ToastUtils.init(application);
        // 设置吐司位置
        ToastUtils.getToast().setGravity(Gravity.BOTTOM, 0, 100);
        // 初始化图片加载框架
        ImageLoader.init(application);
        //设置刷新的Header和Footer
        setDefaultRefreshCreater();
        // 初始化统计分析框架
        UmengClient.init(application);
        //设置拍摄/选照片框架配置
        setImage();
        //视频初始化
        StreamingEnv.init(application);
        RxTool.init(application);
        //bugly
        CrashReport.initCrashReport(application, "BUGLY_APP_ID", false);
        //阿里云推送
        initCloudChannel(application);

    }

    /**
     * 初始化云推送通道
     * @param applicationContext
     */
    private static void initCloudChannel(Context applicationContext) {


        // The factory must be initialized before getCloudPushService returns the service
        // configured below.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setNotificationLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(), R.drawable.push, null));
        pushService.setNotificationSmallIcon(R.drawable.push_small);

        // Registration finishes asynchronously. Its result is only logged, with the device id on
        // success, and a failure is not retried here.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("---", "init cloudchannel success"+pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("----", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }


    private static void setImage() {
        // ImagePicker is a singleton, so these settings apply to every later picker use in the
        // process.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        // At most one image can be picked at a time.
        imagePicker.setSelectLimit(1);    //最多选择几张
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(670);   //裁剪框的宽度。单位px
        imagePicker.setFocusHeight(670);  //裁剪框的高度。单位px
    }


    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable before the SDK setup.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 初始化刷新框架
     */
    private static void setDefaultRefreshCreater() {
        // The creator runs for each refresh layout that needs a header, so the primary colors are
        // set on each of those layouts.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置颜色
                layout.setPrimaryColorsId(R.color.e, R.color.txt_edit);
                return new ClassicsHeader(context);
            }
        });
        // Each layout without its own footer gets a ClassicsFooter with its drawable size set to
        // 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //app退到后台的时候
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has become hidden, such as
            // when the app goes to the background. Other trim levels post nothing.
            EventBus.getDefault().post(new LivePullWindowEvent());
        }
    }
}
