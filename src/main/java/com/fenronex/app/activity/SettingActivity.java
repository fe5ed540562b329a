/*
 * Shows and edits the signed-in user's profile: nickname, gender, signature, area and avatar.
 * initView fills the rows from the Profile intent extra and from RxSPTool preferences, then posts
 * MSG_LOAD_DATA so a worker thread parses the bundled province JSON into three nested lists for
 * the area picker. Each edit sends a SettingEditProfileRequest with one field set through the
 * presenter, and oneditProfileSuccess writes the shown row texts back to preferences. An avatar
 * change runs in order: pick or shoot an image, fetch the upload config, upload the file, then
 * send the resulting URL as an edit.
 */
package com.fenronex.app.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.SettingBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fenronex.app.R;
import com.fenronex.app.api.ImageUpload;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.ChangeNameDialog;
import com.fenronex.app.dialog.ChangeSignatureDialog;
import com.fenronex.app.dialog.GenderDialog;
import com.fenronex.app.dialog.OutLoginDialog;
import com.fenronex.app.dialog.PhotoDialog;
import com.fenronex.app.entity.AreaEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.ProvinceEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.entity.request.SettingEditProfileRequest;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.EditUserEvent;
import com.fenronex.app.evbus.OutLoginEvent;
import com.fenronex.app.model.SettingView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.SettingPresenter;
import com.fenronex.app.utils.GetJsonDataUtil;
import com.fenronex.app.utils.PhoneUtils;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnPermission so XXPermissions reports its results here, and SettingView so
 * SettingPresenter reports through oneditProfileSuccess, onUserUploadConfigSuccess and onError.
 */
public final class SettingActivity extends MvpActivity<SettingPresenter>
    implements OnPermission,SettingView {

  @BindView(R.id.sb_address)
  SettingBar mAddress;
  @BindView(R.id.sb_birthday)
  SettingBar mBirthday;
  @BindView(R.id.sb_city)
  SettingBar mCity;
  @BindView(R.id.sb_gender)
  SettingBar mGender;
  @BindView(R.id.iv_head)
  ImageView mHead;
  @BindView(R.id.sb_name)
  SettingBar mName;
  @BindView(R.id.sb_phone)
  SettingBar mPhone;
  @BindView(R.id.sb_signature)
  SettingBar mSignature;
  private ProgressDialog pb;
  private String phone;
  /**
   * Profile read from the "entity" intent extra; when it is null, initView stops before filling
   * the name, city, gender, signature and avatar rows.
   */
  private UserEntity.Profile entity;
  /** 新昵称 */
  private String mNewName = "";
  /**
   * 所有省
   */
  private List<ProvinceEntity> mProvinceList = new ArrayList<>();
  /**
   * 所有市
   */
  private List<List<ProvinceEntity>> mCityList = new ArrayList<>();
  /**
   * 所有区
   */
  private List<List<List<ProvinceEntity>>> mCityList2 = new ArrayList<>();
  /**
   * Area id sent with an area edit and saved as user_city_id; it starts from preferences and is
   * replaced only when a district is picked.
   */
  private String mStrAreaId;
  private String city;
  /**
   * Signature read from preferences; shown in initView only when it is not empty.
   */
  private String conext;
  /**
   * Last picked positions, passed to setSelectOptions so a reopened picker starts on the same
   * province, city and district; all start at 0.
   */
  private int mIntOptions1;
  private int mIntOptions2;
  private int mIntOptions3;
  /**
   * Message codes for mHandler; MSG_LOAD_FAILED has no case in handleMessage.
   */
  private static final int MSG_LOAD_DATA = 0x0001;
  private static final int MSG_LOAD_SUCCESS = 0x0002;
  private static final int MSG_LOAD_FAILED = 0x0003;
  /**
   * Worker that runs initJsonData; a non-null value stops a second MSG_LOAD_DATA from starting
   * another parse.
   */
  private Thread thread;
  /**
   * Set once this screen's own parse has finished. It is only ever set to true.
   */
  private boolean isLoaded = false;
  /**
   * Created on the main thread, so its messages, including MSG_LOAD_SUCCESS from the worker, are
   * handled there and isLoaded changes only on the UI thread.
   */
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_LOAD_DATA:
          if (thread == null) {//如果已创建就不再重新创建子线程了
            thread = new Thread(new Runnable() {
              @Override public void run() {
                initJsonData();
              }
            });
            thread.start();
          }
          break;
        case MSG_LOAD_SUCCESS:
          isLoaded = true;
          break;
        default:
      }
    }
  };

  @Override protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  /**
   * Preference values are read before the null check on entity, so the phone and stored signature
   * rows are filled even without a profile extra.
   */
  @Override protected void initView() {
    entity = (UserEntity.Profile) getIntent().getSerializableExtra("entity");

    /**
     * 通过Handler解析数据
     */
    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    phone = RxSPTool.getString(SettingActivity.this, "user_phone");
    city = RxSPTool.getString(SettingActivity.this, "user_city");
    mStrAreaId = RxSPTool.getString(SettingActivity.this, "user_city_id");
    conext = RxSPTool.getString(SettingActivity.this, "user_context");
    mPhone.setRightText(phone);
    if (!StringUtils.isEmpty(conext)) {
      mSignature.setRightText(conext);
    }
    if (entity == null) {
      return;
    }
    mName.setRightText(StringUtils.getValue(entity.getUserNick()));
    if (!StringUtils.isEmpty(city)) {
      mCity.setRightText(city);
    }
    // Sex 0 shows a prompt; 1 shows the same label that the gender dialog maps back to "1", and
    // any other value shows the second label.
    if (entity.getUserSex() == 0) {
      mGender.setRightText("请选择");
    } else {
      mGender.setRightText(entity.getUserSex() == 1 ? "先生" : "女士");
    }
    // Replaces the signature set from preferences above; an empty intro shows a fixed placeholder
    // instead.
    mSignature.setRightText(StringUtils.isEmpty(entity.getUserIntro()) ? "这个人很懒，什么都没留下～"
        : entity.getUserIntro());
    ImageLoader.loadCircleImage(mHead, entity.getUserAvatar());
  }

  @Override protected void initData() {

  }

  /**
   * Logout confirmed in OutLoginDialog: clears each user_ preference key that this screen reads or
   * writes, clears the image cache, posts OutLoginEvent and AddShopCarEvent, opens LoginActivity
   * and finishes this screen.
   */
  @Override public void onRightClick(View view) {
    new OutLoginDialog.Builder(this).setWhat(0)
        .setListener(new OutLoginDialog.OnclickListener() {
          @Override public void onClick() {
            RxSPTool.clearPreference(SettingActivity.this, "user_token", "user_token");
            RxSPTool.clearPreference(SettingActivity.this, "user_name", "user_name");
            RxSPTool.clearPreference(SettingActivity.this, "user_id", "user_id");
            RxSPTool.clearPreference(SettingActivity.this, "user_phone", "user_phone");
            RxSPTool.clearPreference(SettingActivity.this, "user_sex", "user_sex");
            RxSPTool.clearPreference(SettingActivity.this, "user_city", "user_city");
            RxSPTool.clearPreference(SettingActivity.this, "user_city_id", "user_city_id");
            RxSPTool.clearPreference(SettingActivity.this, "user_context", "user_context");
            ImageLoader.clear(SettingActivity.this);
            EventBus.getDefault().post(new OutLoginEvent());
            EventBus.getDefault().post(new AddShopCarEvent());
            startActivity(LoginActivity.class);
            finish();
          }
        })
        .show();
  }

  @OnClick({
      R.id.sb_name, R.id.sb_gender, R.id.sb_birthday, R.id.sb_city, R.id.sb_phone,
      R.id.sb_signature, R.id.sb_address, R.id.rl_head, R.id.tv_out
  })
  public void onClick(View view) {
    // The birthday, phone, address and tv_out cases do nothing.
    switch (view.getId()) {
      case R.id.rl_head:
        showPhotoDialog();
        break;
      case R.id.sb_name:
        // The dialog is prefilled with the current row text, and the row is updated as soon as the
        // request is sent, so oneditProfileSuccess persists the new value.
        new ChangeNameDialog.Builder(this).setContext(mName.getRightText().toString())
            .setListener(new ChangeNameDialog.onEditClick() {
              @Override public void onClick(String context) {
                showLoading("");
                SettingEditProfileRequest settingEditProfileRequest =
                    new SettingEditProfileRequest();
                settingEditProfileRequest.userNick = context;
                getPresenter().editProfile(settingEditProfileRequest);
                mName.setRightText(context);
              }
            })
            .show();
        break;
      case R.id.sb_gender:
        new GenderDialog.Builder(this).setListener(new GenderDialog.OnClickListener() {
          @Override public void onItemClick(String sex) {
            showLoading("");
            SettingEditProfileRequest settingEditProfileRequest = new SettingEditProfileRequest();
            // Maps the chosen label to the server code: the first label becomes "0", "先生" becomes
            // "1", and any other label becomes "2".
            settingEditProfileRequest.userSex =
                sex.equals("保密") ? "0" : sex.equals("先生") ? "1" : "2";
            getPresenter().editProfile(settingEditProfileRequest);
            mGender.setRightText(sex);
          }
        }).show();
        break;
      case R.id.sb_birthday:
        break;
      case R.id.sb_city:
        // Taps before the worker has finished parsing are ignored; the picker needs the lists
        // initJsonData fills.
        if (isLoaded) {
          PhoneUtils.hideSoftKeyboard(SettingActivity.this);
          showPickerView();
        }
        break;

      case R.id.sb_phone:
        break;

      case R.id.sb_signature:
        new ChangeSignatureDialog.Builder(this).setContext(mSignature.getRightText().toString())
            .setListener(new ChangeSignatureDialog.onEditClick() {
              @Override public void onClick(String context) {
                showLoading("");
                SettingEditProfileRequest settingEditProfileRequest =
                    new SettingEditProfileRequest();
                settingEditProfileRequest.userIntro = context;
                getPresenter().editProfile(settingEditProfileRequest);
                mSignature.setRightText(context);
              }
            })
            .show();
        break;
      case R.id.sb_address:
        break;
      case R.id.tv_out:

        break;
      default:

        break;
    }
  }

  private File tempFile;
  private String mPath;

  /**
   * Passing this as the callback routes the outcome to hasPermission and noPermission.
   */
  private void requestPermission() {
    XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Permission.CAMERA).request(this);
  }
  /**
   * 选择头像：从相册选择或拍照，缺少权限时先申请权限
   */
  private void showPhotoDialog() {
    // Request code 1 is the album and 2 the camera; onActivityResult treats both the same way,
    // taking the first returned image.
    new PhotoDialog.Builder(this).setListener(new PhotoDialog.OnClickListener() {
      @Override public void onItemClick(Boolean isAlbum) {
        if (isAlbum) {//从相册选择
          if (XXPermissions.isHasPermission(SettingActivity.this,Permission.Group.STORAGE)) {//先检查权限
            Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);/* 取得相片 */
            startActivityForResult(intent, 1);
          } else {
            requestPermission();
          }
        } else {//拍照
          if (XXPermissions.isHasPermission(SettingActivity.this, Permission.CAMERA) && XXPermissions.isHasPermission(SettingActivity.this,Permission.Group.STORAGE)) {//先检查权限
            Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
            startActivityForResult(intent, 2);
          } else {
            requestPermission();
          }
        }
      }
    }).show();
  }

  /**
   * Builds a new picker on each call; the selection callback indexes the three parallel lists with
   * the same positions.
   */
  private void showPickerView() {// 弹出条件选择器
    OptionsPickerView pvOptions =
        new OptionsPickerView.Builder(SettingActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            RxLogTool.e("options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
            mIntOptions1 = options1;
            mIntOptions2 = options2;
            mIntOptions3 = options3;
            // For options 1, 0, 2 this takes the third district of the first city of the second
            // province; the row text joins the three names in that order.
            mStrAreaId = mCityList2.get(options1).get(options2).get(options3).getAreaId();
            String mStrTxt = mProvinceList.get(options1).getAreaName()
                + mCityList.get(options1).get(options2).getAreaName()
                + mCityList2.get(options1).get(options2).get(options3).getAreaName();
            mCity.setRightText(mStrTxt);
            showLoading("");
            SettingEditProfileRequest settingEditProfileRequest =
                new SettingEditProfileRequest();
            settingEditProfileRequest.areaId = mStrAreaId;
            getPresenter().editProfile(settingEditProfileRequest);
          }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
            .setLineSpacingMultiplier(2.0f)
            .build();
    // Checked after the build, so an empty province list shows a toast and no picker.
    if (mProvinceList.size() == 0) {
      toast("未加载到数据");
      return;
    }
    pvOptions.setPicker(mProvinceList, mCityList, mCityList2);
    pvOptions.setSelectOptions(mIntOptions1, mIntOptions2, mIntOptions3);
    pvOptions.show();
  }

  /**
   * A grant does not resume the photo flow; the user taps the avatar row again.
   */
  @Override public void hasPermission(List<String> granted, boolean isAll) {

  }

  @Override public void noPermission(List<String> denied, boolean quick) {
    // quick is true when the denial is permanent, so the system permission settings page is
    // opened; otherwise only the toast is shown.
    if (quick) {
      toast("没有权限访问图片，请手动授予权限");
      //如果是被永久拒绝就跳转到应用权限系统设置页面
      XXPermissions.gotoPermissionSettings(this, true);
    } else {//没有被永久拒绝，再次请求权限就能弹框了
      toast("没有权限访问图片，请手动授予权限");
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_CODE_ITEMS is handled. Any other result, including a cancel, is ignored silently.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
      // Both request codes read the first ImageItem's path from EXTRA_RESULT_ITEMS; a null intent
      // falls to the toast.
      if (data != null && requestCode == 1) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        setImage(images.get(0).path);
      } else if (data != null && requestCode == 2) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        setImage(images.get(0).path);
      } else {
        Toast.makeText(SettingActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void setImage(String imgPath) {
    imageUpload(new File(imgPath).getPath());
  }

  /**
   * The path is kept in mPath because the upload starts only after the presenter returns the
   * upload config; an empty path does nothing.
   */
  private void imageUpload(String path) {
    if (TextUtils.isEmpty(path)) return;
    showLoading("上传中...");
    mPath = path;
    getPresenter().getUserUploadConfig();
  }

  /**
   * Drops pending handler messages so none are delivered after destroy.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Runs on the worker thread. Each province adds one entry to mProvinceList, one city list to
   * mCityList and one list of district lists to mCityList2, so the same index selects matching
   * entries across all three.
   */
  private void initJsonData() {//解析数据

    String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

    try {
      Gson gson = new Gson();
      Type listType = new TypeToken<List<AreaEntity<AreaEntity<AreaEntity.CityEntity>>>>() {
      }.getType();
      List<AreaEntity<AreaEntity<AreaEntity.CityEntity>>> provinceEntityList =
          gson.fromJson(JsonData, listType);
      for (AreaEntity<AreaEntity<AreaEntity.CityEntity>> province : provinceEntityList) {

        mProvinceList.add(new ProvinceEntity(province.getAreaId(),
            province.getAreaName()));//添加省份
        List<ProvinceEntity> cityList = new ArrayList<>();
        List<List<ProvinceEntity>> cityList2 = new ArrayList<>();
        for (AreaEntity<AreaEntity.CityEntity> city : province.getChildren()) {
          cityList.add(new ProvinceEntity(city.getAreaId(), city.getAreaName()));//添加城市
          List<ProvinceEntity> cityList3 = new ArrayList<>();

          for (AreaEntity.CityEntity district : city.getChildren()) {
            cityList3.add(new ProvinceEntity(district.getAreaId(), district.getAreaName()));
          }
          cityList2.add(cityList3);
        }
        mCityList.add(cityList);
        mCityList2.add(cityList2);
        // Checked after each province is added; the exception thrown here is caught below and
        // logged, which ends parsing at that point.
        if (mProvinceList.size() == 0
            || mCityList == null
            || mCityList.size() == 0
            || mCityList2 == null
            || mCityList2.size() == 0) {
          throw new NullPointerException("");
        }
      }
    } catch (Exception e) {
      RxLogTool.e(e);
    }
    // Sent after the catch too, so isLoaded turns true even when parsing stopped early; provinces
    // added before that point stay in the lists.
    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
  }

  @Override protected SettingPresenter createPresenter() {
    return new SettingPresenter();
  }

  /**
   * Saves the row texts, not server data, so the user_sex value stored is the gender label shown,
   * not its numeric code.
   */
  @Override public void oneditProfileSuccess(BaseResponse baseResponse) {
    EventBus.getDefault().post(new EditUserEvent());
    RxSPTool.putString(SettingActivity.this, "user_phone",
        mPhone.getRightText().toString());
    RxSPTool.putString(SettingActivity.this, "user_sex",
        mGender.getRightText().toString());
    RxSPTool.putString(SettingActivity.this, "user_city",
        mCity.getRightText().toString());
    // The stored id, unless a city was picked on this screen.
    RxSPTool.putString(SettingActivity.this, "user_city_id",
        mStrAreaId);
    RxSPTool.putString(SettingActivity.this, "user_context",
        mSignature.getRightText().toString());

    showComplete();
    toast(baseResponse.getMsg());
  }

  /**
   * The object key is the config's prefix, the current time in milliseconds and ".jpg"; prefix
   * "p/" and time 123 give "p/123.jpg".
   */
  @Override public void onUserUploadConfigSuccess(ImageUploadConfigEntity entity) {
    ImageUpload.imageUpload(mPath, entity.getUrl(), entity.getBucket(),
        entity.getKeyPrefix() + System.currentTimeMillis() + ".jpg", entity.getToken(),
        new ImageUpload.ImageUploadListener() {
          // The uploaded URL is shown at once and then sent as userAvatar; the loading shown here
          // is closed by oneditProfileSuccess or onError.
          @Override public void complete(String imagePath, String bucketName, String qiniuUrl) {
            showLoading("");
            ImageLoader.loadCircleImage(mHead, qiniuUrl);
            SettingEditProfileRequest settingEditProfileRequest = new SettingEditProfileRequest();
            settingEditProfileRequest.userAvatar = qiniuUrl;
            getPresenter().editProfile(settingEditProfileRequest);
          }

          @Override public void complete(String imagePath, String bucketName) {

          }

          @Override public void progress(double progress) {

          }

          // Ends the loading started by imageUpload and leaves the avatar unchanged.
          @Override public void failed(String error) {
            showComplete();
            toast("照片上传失败，请重试");
          }
        });
  }

  /**
   * Any error ends the loading; a message containing either login phrase also opens LoginActivity
   * without finishing this screen.
   */
  @Override public void onError(String message) {
    showComplete();
    // 登录过期或未登录时跳转到登录页
    if (message.indexOf("已过期") != -1 || message.indexOf("未登录") != -1) {
      startActivity(LoginActivity.class);
    }
  }

  /**
   * View id of this screen's title bar, as used by the base activity.
   */
  @Override protected int getTitleId() {
    return R.id.tb_setting_title;
  }
}
