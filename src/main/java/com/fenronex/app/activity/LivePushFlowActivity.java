/*
 * Prepares a live broadcast before it goes on air. The screen shows a front-camera preview through
 * the Qiniu streaming manager, loads live categories and the user's room info through the
 * presenter, and asks for location, camera and microphone permissions so the Baidu location client
 * can fill in the city. The user picks a category, enters a title, and can choose products and a
 * cover in child screens. The start button passes these to the presenter's beginLive. The
 * LivePushView callbacks fill categoryId, roomId, roomCover and pathUrl, and a successful start
 * opens LivePushActivity with the publish URL. The preview manager follows the activity's resume,
 * pause and destroy.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.fenronex.app.R;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LivePushCategoriesEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.ProvinceEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePushView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.CameraPreviewFrameView;
import com.fenronex.app.presenter.LivePushPresenter;
import com.fenronex.app.utils.StringUtils;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.vondear.rxtool.RxLogTool;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LivePushFlowActivity extends MvpActivity<LivePushPresenter> implements StreamingSessionListener,
        StreamStatusCallback, StreamingStateChangedListener, AudioSourceCallback, LivePushView, OnPermission {

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewSurfaceView;

    @BindView(R.id.tv_class)
    TextView mClass;

    @BindView(R.id.ll_position)
    LinearLayout mPosition;

    @BindView(R.id.ll_no_position)
    LinearLayout mNOPosition;

    @BindView(R.id.tv_city)
    TextView mCity;

    @BindView(R.id.tv_shop_name)
    TextView mShopName;

    @BindView(R.id.tv_start)
    TextView mStart;

    @BindView(R.id.iv_back)
    ImageView mBack;

    @BindView(R.id.et_title)
    EditText mTitle;


    /**
     * Built in initView before initStreamingManager runs, because prepare reads it there.
     */
    private CameraStreamingSetting mCameraStreamingSetting;


    /**
     * Filled by initEncodingProfile before prepare receives it, so the settings apply from the
     * first frame.
     */
    protected StreamingProfile mProfile = new StreamingProfile();

    /**
     * Picker items. Each ProvinceEntity carries a category id in areaId and its name in areaName,
     * used here only as an id/name pair.
     */
    private List<ProvinceEntity> mCategories = new ArrayList<>();


    private LocationClient locationClient;

    /**
     * The start button does nothing while this is empty. It is set to the first category on load
     * and later by the picker.
     */
    private String categoryId;

    /**
     * Comes from getMyRoomInfo and is handed to the cover screen.
     */
    private String roomId;

    /**
     * Area code from the latest location fix. It stays null until a fix arrives, and whatever it
     * holds is sent to beginLive.
     */
    private String cityCode;

    private String productIds;


    /**
     * Products picked in the shop screen. The list is sent back to that screen on the next visit
     * and forwarded to LivePushActivity.
     */
    private ArrayList<ShopListItemEntity> mEntity;


    /**
     * Last known cover. pathUrl is the cover actually sent to beginLive, and it is restored from
     * this field when the cover screen returns without RESULT_OK.
     */
    private String roomCover;

    private String pathUrl;

    /**
     * Index of the last picked category, used to preselect it when the picker reopens. It starts
     * at 0, which matches the first-category default set on load.
     */
    private  int mIntOptions1;

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push_flow;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColor(R.color.white);
        mCameraStreamingSetting = buildCameraStreamingSetting();

        initEncodingProfile();

        initStreamingManager();

        mTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Runs on every edit, so the start button's look follows the title as the user
               // types.
               buttonSelect();
            }
        });
        // Also fires the permission request at startup; the permission callback is what starts
        // location.
        initLocationOption();
    }


    @OnClick({R.id.iv_back, R.id.tv_class, R.id.ll_shop, R.id.ll_no_position, R.id.iv_cover, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_class:
                showPickerView();
                break;
            case R.id.ll_shop:
                Intent intent = new Intent(this, LivePushShopActivity.class);
                intent.putParcelableArrayListExtra("ShopListItemEntity", mEntity);
                // Request code 100 is read back in onActivityResult as the product selection.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_no_position:
                // Tapping the no-location panel asks for the permissions again.
                requestPermission();
                break;
            case R.id.iv_cover:
                Intent cover = new Intent(this, LiveCoverActivity.class);
                cover.putExtra("roomid", roomId);
                cover.putExtra("path", roomCover);
                // Request code 200 is read back in onActivityResult as the cover result.
                startActivityForResult(cover, 200);
                break;
            case R.id.tv_start:
                // A missing category or title returns silently. Only a missing cover shows a
                // toast.
                if (StringUtils.isEmpty(categoryId)) {
                    return;
                }
                if (StringUtils.isEmpty(mTitle.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(pathUrl)) {
                    toast("请选择直播封面");
                    return;
                }
                // The loading view stays until onBeginLiveSuccess or onError calls showComplete.
                showLoading("创建中");
                getPresenter().beginLive(categoryId, mTitle.getText().toString(), productIds, cityCode, pathUrl);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the products; any other result keeps the earlier selection.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            productIds = data.getStringExtra("productIds");
            mEntity = data.getParcelableArrayListExtra("entity");
            mShopName.setText("已选择" + data.getStringExtra("number") + "商品");
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                String url = data.getStringExtra("url");
                if (!StringUtils.isEmpty(url)) {
                    pathUrl = url;
                    roomCover = url;
                }
            } else {
                pathUrl = roomCover;
            }
        }
    }


    protected void initStreamingManager() {
        // Both video and audio use software encoding, and frames are drawn on the bound preview
        // view.
        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        microphoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
        // Takes the camera setting and profile built earlier in initView. The listeners are
        // registered afterwards and all point at this activity.
        mMediaStreamingManager.prepare(mCameraStreamingSetting, microphoneStreamingSetting, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
    }

    private MediaStreamingManager mMediaStreamingManager;

    @Override
    protected void initData() {
        // Only onGetCategoriesSuccess or onError hides this loading view; the room-info result
        // does not.
        showLoading("");
        getPresenter().getCategories();
        getPresenter().getMyRoomInfo();
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e("---", "streamingState = " + streamingState + "extra = " + 0);
    }

    /**
     * Sets portrait, quality-first encoding with automatic bitrate, and attaches the custom DNS
     * manager, a stream status config and a sending buffer profile.
     */
    private void initEncodingProfile() {
        mProfile.setVideoQuality(20);

        mProfile.setEncodingSizeLevel(1);
        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        mProfile.setAudioQuality(20);
        mProfile.setDnsManager(getMyDnsManager())
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f,
                        20 * 1000));
    }

    /**
     * The resolvers are tried in array order: the fixed-address resolver first, then DnspodFree,
     * then the system resolver.
     */
    private static DnsManager getMyDnsManager() {
        IResolver dnspod = new DnspodFree();
        IResolver system = AndroidDnsServer.defaultResolver();
        IResolver dns = null;
        try {
            dns = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            // If the address cannot be built, the stack trace is printed and dns keeps its null
            // value.
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{dns, dnspod, system});
    }

    private CameraStreamingSetting buildCameraStreamingSetting() {
        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Front camera with continuous-video focus, touch focus reset after 3000 ms, and built-in
        // face beauty enabled.
        setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setFocusMode("continuous-video")
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));
        setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        return setting;
    }

    @Override
    public void onGetCategoriesSuccess(CategoriesLivePushEntity entity) {
        // Each category becomes a picker item, and the first one becomes the default. A null or
        // empty list selects nothing, so start stays blocked. Loading is hidden in every case.
        if (entity != null) {
            List<LivePushCategoriesEntity> list = entity.getList();
            if (list != null && list.size() > 0) {
                for (LivePushCategoriesEntity obj : list) {
                    ProvinceEntity data = new ProvinceEntity();
                    data.setAreaId(obj.getCategoryId());
                    data.setAreaName(obj.getCategoryName());
                    mCategories.add(data);
                }
                categoryId = list.get(0).getCategoryId();
                mClass.setText(list.get(0).getCategoryName());
            }
        }
        showComplete();
    }

    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> entity) {

    }

    @Override
    public void onShowProductSuccess(BaseResponse response) {

    }

    @Override
    public void onBeginLiveSuccess(PushBeginLiveEntity entity) {
        showComplete();
        // Passes the publish URL, cc, room id, share params and product list. This screen is not
        // finished and stays in the back stack.
        Intent intent = new Intent(this, LivePushActivity.class);
        intent.putExtra("url", entity.getPublishUrl());
        intent.putExtra("cc", entity.getCc());
        intent.putExtra("roomId", entity.getRoomId());
        intent.putExtra("shareParams", entity.getShareParams());
        intent.putParcelableArrayListExtra("entity", mEntity);
        startActivity(intent);
    }

    @Override
    public void onStopLiveSuccess(LiveStopLiveEntity entity) {

    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> size) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> fpsList) {
        return -1;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public void getMyRoomInfo(LivePullDetailsInfoEntity entity) {
        // Fills both cover fields, so an existing room cover satisfies the start check without
        // opening the cover screen.
        if (entity != null) {
            roomId = entity.getRoomId();
            roomCover = entity.getRoomCover();
            pathUrl = entity.getRoomCover();
        }
    }

    @Override
    public void getLiveCoverUploadConfig(ImageUploadConfigEntity entity) {

    }

    @Override
    public void onresumeStreamSuccess(ResumeStreamEntity entity) {

    }

    @Override
    public void forbiddenWords(BaseResponse response) {

    }

    @Override
    public void onError(String msg) {
        // Hides loading and shows the message. Only the expired-login message also opens the login
        // screen.
        showComplete();
        toast(msg);
        if (msg.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onGetProfileSuccess(UserEntity response) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preview capture follows the activity: resumed here, paused in onPause.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, whose listener holds this screen, and the camera.
        locationClient.stop();
        mMediaStreamingManager.destroy();
    }


    /**
     * An inner class, so it can write cityCode and the city label directly. The fix type is only
     * logged, and the city and area code are copied whatever the result.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
            cityCode = location.getAdCode();
            mCity.setText(StringUtils.getValue(location.getCity()));
            RxLogTool.e("RxLogTool",""+errorCode);
        }
    }

    /**
     * Builds a new picker on each tap over mCategories and preselects the last picked index.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RxLogTool.e("options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
                // With no categories loaded (the request failed or had none) there is nothing to
                // choose.
                if (options1 >= mCategories.size()) {
                    return;
                }
                // Remembered so the next picker opens at this category.
                mIntOptions1 = options1;
                categoryId =  mCategories.get(options1).getAreaId();
                mClass.setText(mCategories.get(options1).getAreaName());
            }
        })
                .setTitleText("直播分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setPicker(mCategories);
        pvOptions.setSelectOptions(mIntOptions1);
        pvOptions.show();
    }

    /**
     * Only changes styling; onClick still checks the fields itself. For example, a category text
     * plus a title of spaces trims to empty and gets the dim style, while two non-empty values get
     * the yellow style.
     */
    private void buttonSelect() {
        String type = mClass.getText().toString().trim();
        String title = mTitle.getText().toString().trim();
        if (StringUtils.isEmpty(type)||StringUtils.isEmpty(title)) {
            mStart.setBackgroundResource(R.drawable.shape_80ffea00_radius_8);
            mStart.setTextColor(Color.parseColor("#909399"));
        }else {
            mStart.setBackgroundResource(R.drawable.shape_yellow_radius_8);
            mStart.setTextColor(Color.parseColor("#303133"));
        }
    }

    /**
     * Battery-saving mode with address lookup enabled, which getCity and getAdCode need, in gcj02
     * coordinates. The client starts only later, in hasPermission.
     */
    private void initLocationOption() {
        //定位服务的客户端
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //设置定位模式：低功耗
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        //需要地址信息
        locationOption.setIsNeedAddress(true);
        //设置定位结果的坐标系类

        locationOption.setCoorType("gcj02");
        locationClient.setLocOption(locationOption);
        requestPermission();
    }

    @Override
    public void hasPermission(List<String> permissions, boolean isAll) {
        for (String value : permissions) {
            if (value.equals("android.permission.ACCESS_FINE_LOCATION")) {
                mPosition.setVisibility(View.VISIBLE);
                mNOPosition.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    locationClient.restart();
                }
                locationClient.start();
            }
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        for (String value : denied) {
            if (value.equals("android.permission.ACCESS_FINE_LOCATION")) {
                mPosition.setVisibility(View.GONE);
                mNOPosition.setVisibility(View.VISIBLE);
            }
        }
        if (quick) {
            toast("没有权限，请手动授予权限");
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(LivePushFlowActivity.this, true);
        } else {
            requestPermission();
        }
    }

    /**
     * Asks for location, camera and microphone in one request. The outcome arrives in
     * hasPermission and noPermission on this activity.
     */
    private void requestPermission() {
        XXPermissions.with(this)
        .permission(Permission.Group.LOCATION)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(this);
    }
}
