/*
 * Lets the user pick a live-stream cover from the gallery or the camera, previews it, uploads it
 * and hands the resulting URL back to the caller as the activity result. initData shows any
 * existing cover passed in and wires the two click targets. The picker answers through
 * onActivityResult, which stores the local path and switches the button to submit. Submitting runs
 * imageUpload, which asks the presenter for upload settings; these arrive in
 * getLiveCoverUploadConfig, which starts the upload and finishes with the URL. The path field and
 * the isSelectPhoto flag carry the chosen picture between these steps.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.fenronex.app.R;
import com.fenronex.app.api.ImageUpload;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.PhotoDialog;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePushView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.CustomRoundAngleImageView;
import com.fenronex.app.presenter.LivePushPresenter;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxLogTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改直播封面
 */
public class LiveCoverActivity extends MvpActivity<LivePushPresenter> implements OnPermission, LivePushView {
    @BindView(R.id.iv_cover)
    CustomRoundAngleImageView mView;
    @BindView(R.id.tv_pull)
    TextView mPull;
    @BindView(R.id.tv_bg)
    TextView mBg;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * Local file path of the picked picture; set in onActivityResult, set again by imageUpload,
     * then read when the upload starts in getLiveCoverUploadConfig.
     */
    private String path;
    /**
     * Becomes true once the picker has returned a picture, so that submit uploads it instead of
     * returning path as it is.
     */
    private boolean isSelectPhoto;
    /**
     * mPathUrl is the existing cover URL passed in by the caller under the "path" extra.
     */
    private String mPathUrl, roomID;

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_cover;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_cover_title;
    }

    @Override
    protected void initView() {
        // Sets the crop shape on the shared picker instance before any picker screen is opened
        // from here.
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
    }

    @Override
    protected void initData() {
        roomID = getIntent().getStringExtra("roomid");
        mPathUrl = getIntent().getStringExtra("path");
        // An existing cover is loaded with "!sq750" appended to its URL, and mBg is shown only
        // when there is one.
        if (!StringUtils.isEmpty(mPathUrl)) {
            ImageLoader.loadImage(mView, mPathUrl+"!sq750");
            mBg.setVisibility(View.VISIBLE);
        } else {
            mBg.setVisibility(View.GONE);
        }

        // Tapping anywhere on the cover area opens the source chooser.
        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();

            }
        });


        mPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button serves as both chooser and submit: onActivityResult changes its text
                // to 提交 after a pick, and only with that text does a tap submit instead of
                // reopening the chooser.
                if (mPull.getText().toString().equals("提交")) {

                    // A picked picture is uploaded first; otherwise the current path is returned
                    // to the caller without an upload.
                    if (isSelectPhoto) {
                        File file = new File(path);
                        imageUpload(file.getPath());

                    } else {

                        finshActivity(path);
                    }


                } else {
                    showPhotoDialog();
                }
            }
        });
    }

    /**
     * Puts url under the "url" extra with RESULT_OK before finish, so the caller receives it in
     * its own onActivityResult.
     */
    private void finshActivity(String url) {
        RxLogTool.e("path" + url);
        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 上传图片
     */
    private void imageUpload(String path) {
        // An empty path returns before the loading indicator is shown, so nothing is left to
        // dismiss.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoading("上传中...");
        // The path is kept in the field because the upload itself starts later, in
        // getLiveCoverUploadConfig, once the presenter returns the settings.
        this.path = path;
        getPresenter().getLiveCoverUploadConfig();
    }


    /**
     * button 监听事件,判断图片来源弹框选择
     */
    private void showPhotoDialog() {
        new PhotoDialog.Builder(this)
                .setVisibility().setListener(new PhotoDialog.OnClickListener() {
            @Override
            public void onItemClick(Boolean isGallery) {
                // Gallery needs only storage permission and uses request code 1; camera needs
                // camera and storage, passes TAKE so the picker starts shooting, and uses request
                // code 2.
                if (isGallery) {
                    if (XXPermissions.isHasPermission(LiveCoverActivity.this, Permission.Group.STORAGE)) {
                        Intent intent = new Intent(LiveCoverActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        requestPermission();
                    }
                } else {
                    if (XXPermissions.isHasPermission(LiveCoverActivity.this, Permission.CAMERA)
                            && XXPermissions.isHasPermission(LiveCoverActivity.this, Permission.Group.STORAGE)) {
                        Intent intent = new Intent(LiveCoverActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);  //设置点击拍照
                        startActivityForResult(intent, 2);
                    } else {
                        requestPermission();
                    }

                }

            }
        }).show();
    }

    /**
     * Asks for storage and camera together whichever source was chosen; hasPermission and
     * noPermission do nothing here, so after granting, the user has to tap again to open the
     * picker.
     */
    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result code is handled; any other result code is ignored without
        // a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            // Both request codes are handled the same way: the first returned item's path becomes
            // the cover, is previewed, marks a pick and turns the button into submit.
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                path = images.get(0).path;
                ImageLoader.loadImage(mView, path);
                isSelectPhoto = true;
                mBg.setVisibility(View.VISIBLE);
                mPull.setText("提交");
            } else if (data != null && requestCode == 2) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                path = images.get(0).path;
                ImageLoader.loadImage(mView, path);
                isSelectPhoto = true;
                mBg.setVisibility(View.VISIBLE);
                mPull.setText("提交");
            } else {
                // Reached when the result carries no data or the request code is neither 1 nor 2.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {

    }

    @Override
    public void noPermission(List<String> permissions, boolean never) {

    }

    /**
     * This and the other empty LivePushView callbacks do nothing here; of the presenter's results,
     * this screen acts only on the upload settings and on errors.
     */
    @Override
    public void onGetProfileSuccess(UserEntity mData) {

    }

    @Override
    public void onBeginLiveSuccess(PushBeginLiveEntity mData) {

    }

    @Override
    public void onStopLiveSuccess(LiveStopLiveEntity mData) {

    }

    @Override
    public void onresumeStreamSuccess(ResumeStreamEntity mData) {

    }

    @Override
    public void getLiveCoverUploadConfig(ImageUploadConfigEntity mData) {
        // Dismisses the loading indicator shown by imageUpload before the upload runs; on failure
        // only a toast appears, so the user can tap submit again.
        showComplete();
        // The object key is the server's prefix, then the current time in milliseconds, then .jpg;
        // for prefix "p/" and time 1234 the key is "p/1234.jpg".
        ImageUpload.imageUpload(path, mData.getUrl(), mData.getBucket(), mData.getKeyPrefix() + System.currentTimeMillis() + ".jpg"
                , mData.getToken(), new ImageUpload.ImageUploadListener() {
                    @Override
                    public void progress(double percent) {

                    }

                    @Override
                    public void complete(String path, String message, String url) {
                        // The three-argument complete carries the uploaded URL, which is returned
                        // to the caller; the two-argument form and progress are ignored.
                        finshActivity(url);
                    }

                    @Override
                    public void complete(String url, String message) {

                    }

                    @Override
                    public void failed(String message) {
                        showComplete();
                        toast("照片上传失败，请重试");
                    }
                });
    }

    @Override
    public void getMyRoomInfo(LivePullDetailsInfoEntity mData) {

    }

    /**
     * Any presenter error only dismisses the loading indicator; no message is shown and the screen
     * stays open.
     */
    @Override
    public void onError(String msg) {
        showComplete();
    }

    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> mData) {

    }

    @Override
    public void onGetCategoriesSuccess(CategoriesLivePushEntity mData) {

    }

    @Override
    public void forbiddenWords(BaseResponse mData) {

    }

    @Override
    public void onShowProductSuccess(BaseResponse mData) {

    }
}
