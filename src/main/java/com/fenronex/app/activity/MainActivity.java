/*
 * Hosts four tab fragments in a single container and switches between them by hiding and showing,
 * never by replacing. On first entry it asks MainPresenter for a version check and a token login.
 * It also requests location and other permissions; location updates start once permissions are
 * granted and write latitude, longitude and address to shared preferences. An EventBus
 * subscription handles a login-elsewhere event by showing a toast and jumping to the fourth tab.
 * Fragment indexes are 0 live, 1 shop, 2 messages and 3 mine.
 */
package com.fenronex.app.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.fenronex.app.R;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.UpdateDialog;
import com.fenronex.app.entity.AppVersionNewEntity;
import com.fenronex.app.evbus.LoginREceiverEvent;
import com.fenronex.app.fragment.LiveTabFragment;
import com.fenronex.app.fragment.MsgFragment;
import com.fenronex.app.fragment.MyNewFragment;
import com.fenronex.app.fragment.ShopFragment;
import com.fenronex.app.model.AppVersionNewView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.MainPresenter;
import com.fenronex.app.utils.OnClickUtils;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTimeTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity<MainPresenter>
    implements AppVersionNewView, OnPermission {
  @BindView(R.id.tv_msg_number)
  TextView mTvMsgNumber;
  @BindView(R.id.tv_shop)
  TextView mTvShop;
  @BindView(R.id.tv_msg)
  TextView mTvMsg;
  @BindView(R.id.tv_my)
  TextView mTvMy;
  @BindView(R.id.tv_live)
  TextView mTvLive;
  @BindView(R.id.home_content)
  FrameLayout mHome;

  /**
   * Created in initLocationOption before permissions are requested, and started only from
   * hasPermission.
   */
  private LocationClient locationClient = null;

  /**
   * Index of the fragment now shown; it starts at 0, matching initFragments, which shows
   * fragments[0].
   */
  private int currentIndex;
  private FragmentManager mFragmentManager;
  /**
   * Begun in initView and committed in initFragments; each tab switch starts a new one, because a
   * committed transaction cannot be reused.
   */
  private FragmentTransaction mTransaction;
  private Fragment[] fragments;
  /**
   * Tag prefix, giving the fragment tags "content0" to "content3".
   */
  private final String flag = "content", demo = null;
  private int i = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected int getTitleId() {
    return 0;
  }

  @Override
  protected void initView() {
    // Registered here and unregistered in onDestroy.
    EventBus.getDefault().register(this);
    mFragmentManager = getSupportFragmentManager();
    mTransaction = mFragmentManager.beginTransaction();
    fragments = new Fragment[4];
    fragments[0] = LiveTabFragment.newInstance();
    fragments[1] = ShopFragment.newInstance();
    fragments[2] = MsgFragment.newInstance();
    fragments[3] = MyNewFragment.newInstance();
    // The live tab label is bolded up front because fragments[0] is shown first; the other labels
    // keep their default style until the first switch.
    mTvLive.getPaint().setFakeBoldText(true);
    initFragments();
    initLocationOption();
  }

  @Override
  protected void initData() {
    // The version check and token login run only when the intent has no "time" extra or that extra
    // is 0.
    if (getIntent().getLongExtra("time", 0L) == 0L) {
      getPresenter().getAppVersionNew(RxDeviceTool.getAppVersionNo(this));
      getPresenter().loginByToken();
    }
  }

  /**
   * The flags style the labels independently of index, so callers pass exactly one true that
   * matches index; for example, index 1 goes with isSelectOne for shop.
   */
  private void setTabFragmentManger(
      int index,
      boolean isSelectOne,
      boolean isSelectTwo,
      boolean isSelectTre,
      boolean isSelectFor) {

    mTvShop.setTextSize(isSelectOne ? 18 : 16);
    mTvMsg.setTextSize(isSelectTwo ? 18 : 16);
    mTvMy.setTextSize(isSelectTre ? 18 : 16);
    mTvLive.setTextSize(isSelectFor ? 18 : 16);
    TextPaint bdOne = mTvShop.getPaint(); // 获取画笔
    TextPaint bdTwo = mTvMsg.getPaint();
    TextPaint bdTre = mTvMy.getPaint();
    TextPaint bdFor = mTvLive.getPaint();
    bdOne.setFakeBoldText(isSelectOne);
    bdTwo.setFakeBoldText(isSelectTwo);
    bdTre.setFakeBoldText(isSelectTre);
    bdFor.setFakeBoldText(isSelectFor);
    // The unselected colour has the same RGB as the selected one, but with alpha 0x80, so it is
    // about half opaque.
    mTvShop.setTextColor(Color.parseColor(isSelectOne ? "#303133" : "#80303133"));
    mTvMsg.setTextColor(Color.parseColor(isSelectTwo ? "#303133" : "#80303133"));
    mTvMy.setTextColor(Color.parseColor(isSelectTre ? "#303133" : "#80303133"));
    mTvLive.setTextColor(Color.parseColor(isSelectFor ? "#303133" : "#80303133"));
    // Hides the current fragment and shows the target; if index equals currentIndex, the hide is
    // undone by the show. commitAllowingStateLoss avoids an exception when switching after state
    // is saved.
    mTransaction = getSupportFragmentManager().beginTransaction();
    mTransaction.hide(fragments[currentIndex]);
    mTransaction.show(fragments[index]);
    mTransaction.commitAllowingStateLoss();
    currentIndex = index;
  }

  private void initFragments() {

    // All four fragments are added and hidden in one commit before fragments[0] is shown, so every
    // tab exists from the start.
    for (int i = 0; i < fragments.length; i++) {
      Fragment fragment = fragments[i];
      mTransaction.add(R.id.home_content, fragment, flag + i);
      mTransaction.hide(fragment);
    }
    mTransaction.show(fragments[0]);
    mTransaction.commit();
  }

  @OnClick({R.id.tv_shop, R.id.rl_msg, R.id.tv_my, R.id.tv_live})
  public void onClick(View view) {
    // The message tab listens on its container rl_msg, not on tv_msg, and maps to index 2.
    switch (view.getId()) {
      case R.id.tv_shop:
        setTabFragmentManger(1, true, false, false, false);
        break;
      case R.id.tv_live:
        setTabFragmentManger(0, false, false, false, true);
        break;
      case R.id.rl_msg:
        setTabFragmentManger(2, false, true, false, false);
        break;
      case R.id.tv_my:
        setTabFragmentManger(3, false, false, true, false);
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // On a double press the task goes to the background and the activity finishes 300 ms later;
    // otherwise a toast asks for another press.
    if (OnClickUtils.isOnDoubleClick()) {
      moveTaskToBack(false);
      getWindow()
          .getDecorView()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  finish();
                }
              },
              300);
    } else {
      toast("再按一次退出");
    }
  }

  @Override
  public void onAppVersionNewSuccess(AppVersionNewEntity entity) {
    // A forced update applies only when versionIsForce is 1. The shown version text is the version
    // code plus the file size.
    new UpdateDialog.Builder(this)
        .setVersionName(entity.getVersionCode() + " " + StringUtils.getValue(entity.getVersionFileSize()))
        .setUpdateLog(entity.getVersionRemarks())
        .setForceUpdate(entity.getVersionIsForce() == 1)
        .setDownloadUrl(entity.getVersionDownloadUrl())
        .show();
  }

  @Override
  public void onloginByTokenSuccess(BaseResponse response) {}

  @Override
  public void onError(String msg) {}

  @Override
  protected MainPresenter createPresenter() {
    return new MainPresenter();
  }

  /**
   * Results arrive in hasPermission or noPermission, since this activity is the OnPermission
   * callback.
   */
  private void requestPermission() {
    XXPermissions.with(this)
        // 添加权限请求
        .permission(Permission.Group.LOCATION)
        .permission(Permission.CAMERA)
        .permission("android.permission.SYSTEM_ALERT_WINDOW")
        .permission(Permission.RECORD_AUDIO)
        // 同时请求多个权限
        .request(this);
  }

  @Override
  public void hasPermission(List<String> granted, boolean isAll) {
    // Starts location even when isAll is false, that is, when only some of the permissions were
    // granted.
    locationClient.start();
  }

  @Override
  public void noPermission(List<String> denied, boolean quick) {
    // In both branches a toast asks for manual granting; when quick is true the app's permission
    // settings page is also opened.
    if (quick) {
      toast("没有权限，请手动授予权限");
      XXPermissions.gotoPermissionSettings(this, true);
    } else {
      toast("没有权限，请手动授予权限");
    }
  }

  /**
   * 设置定位参数
   */
  private void initLocationOption() {
    locationClient = new LocationClient(getApplicationContext());

    LocationClientOption locationOption = new LocationClientOption();
    // setIsNeedAddress(true) is what makes getAddress() carry an address in the listener.
    locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
    locationOption.setIsNeedAddress(true);
    MyLocationListener myLocationListener = new MyLocationListener();
    locationClient.registerLocationListener(myLocationListener);
    locationClient.setLocOption(locationOption);
    // The listener and options are set before permissions are requested, so the start() in
    // hasPermission uses them.
    requestPermission();
  }

  public class MyLocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      RxLogTool.e("main----" + location.getLocType());
      RxLogTool.e(
          location.getLatitude() + "--" + location.getLongitude() + "--" + location.getAddress().address);
      // Values are stored as strings and overwritten on every location callback.
      RxSPTool.putString(MainActivity.this, "user_latitude", location.getLatitude() + "");
      RxSPTool.putString(MainActivity.this, "user_longitude", location.getLongitude() + "");
      RxSPTool.putString(MainActivity.this, "user_address", location.getAddress().address + "");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LoginREceiverEvent(LoginREceiverEvent info) {
    // An event with time 0 is ignored; otherwise a toast shows the formatted login time and the
    // mine tab (index 3) is shown.
    if (info.time != 0) {
      toast(
          "您的账号已于"
              + RxTimeTool.milliseconds2String(info.time)
              + "在其他设备登录，请妥善保管您的账号信息。");
      setTabFragmentManger(3, false, false, true, false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in initView.
    EventBus.getDefault().unregister(this);
  }
}
