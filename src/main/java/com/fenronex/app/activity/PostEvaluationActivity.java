/*
 * Lets the user rate every SKU of one order and post the ratings. The order id and SKU list come
 * from the launching Intent, initData turns each SKU into an EvaluationEntity row for
 * PostEvaluationAdapter, and tapping tv_sure turns the adapter's rows into JSON for the
 * presenter's addComment call. Adding a photo is a chain: a PostEvaluationEvent on the EventBus
 * records the row and opens PhotoDialog, the picker result goes through setImage and imageUpload,
 * the presenter fetches an upload config, and onUserUploadConfigSuccess uploads the file and
 * appends its URL to that row. On success the page posts OrderEvent and finishes.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fenronex.app.R;
import com.fenronex.app.adapter.PostEvaluationAdapter;
import com.fenronex.app.api.ImageUpload;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.PhotoDialog;
import com.fenronex.app.entity.CommentImagesEntity;
import com.fenronex.app.entity.EvaluationEntity;
import com.fenronex.app.entity.EvaluationPhotoEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.OrderDetailInfoSkusEntity;
import com.fenronex.app.evbus.OrderEvent;
import com.fenronex.app.evbus.PostEvaluationEvent;
import com.fenronex.app.model.PostEvautionView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.PostEvaluationPresenter;
import com.vondear.rxtool.RxLogTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: PostEvaluationActivity
 * @Description: 发表评价
 */
public class PostEvaluationActivity extends MvpActivity<PostEvaluationPresenter> implements OnPermission, PostEvautionView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PostEvaluationAdapter mAdapter;

    /**
     * Rows built in initData from skus and handed to the adapter; the submit path reads
     * mAdapter.getData() rather than this list.
     */
    private List<EvaluationEntity> mList = new ArrayList<>();
    /**
     * File path waiting for an upload config; set in imageUpload and read in
     * onUserUploadConfigSuccess, which runs after the presenter's asynchronous reply.
     */
    private String mPath;
    /**
     * Adapter index from the last PostEvaluationEvent; the upload callback appends the returned
     * URL to the row at this index.
     */
    private int position;
    private String ordID;
    private ArrayList<OrderDetailInfoSkusEntity> skus;
    /**
     * Request payload rebuilt on each submit; it is cleared first so a repeated tap does not send
     * the same rows twice.
     */
    private List<EvaluationPhotoEntity> mListEntity = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_evaluation;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_post_title;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; the subscription is what lets row views ask
        // this page for a photo.
        EventBus.getDefault().register(this);
        // initData loops over skus, so the launching Intent must carry a "skus" list alongside
        // "ordID".
        ordID = getIntent().getStringExtra("ordID");
        skus = getIntent().getParcelableArrayListExtra("skus");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; initData supplies the rows once the view is ready.
        mAdapter = new PostEvaluationAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        showLoading("");
        // Copies each SKU's ids, names, quantity, prices, reward, total and picture into a new
        // row; for two ordered SKUs the list gets two rows, each starting with star count "10" and
        // no content or photos.
        for (OrderDetailInfoSkusEntity item : skus) {
            EvaluationEntity mBean = new EvaluationEntity();
            mBean.setSkuId(item.getSkuId());
            mBean.setOrderId(item.getOrderId());
            mBean.setProductId(item.getProductId());
            mBean.setProductName(item.getProductName());
            mBean.setSkuName(item.getSkuName());
            mBean.setSkuQuantity(item.getSkuQuantity());
            mBean.setSkuMarketPrice(item.getSkuMarketPrice());
            mBean.setSkuOrigPrice(item.getSkuOrigPrice());
            mBean.setSkuUnitPrice(item.getSkuUnitPrice());
            mBean.setSkuShareReward(item.getSkuShareReward());
            mBean.setSkuAmountTotal(item.getSkuAmountTotal());
            mBean.setSkuPic(item.getSkuPic());
            mBean.setCommentStarCount("10");
            mList.add(mBean);
        }
        mAdapter.setNewData(mList);
        showComplete();
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Builds one EvaluationPhotoEntity per adapter row with its content, stars and SKU
                // id, and wraps each uploaded photo URL in a CommentImagesEntity with height and
                // width strings of "100". A row with no photos still gets an empty image list.
                // Example: two rows, the first with one photo, give a JSON array of two objects
                // whose image lists hold 1 and 0 entries.
                Gson mGson = new Gson();
                mListEntity.clear();
                for (EvaluationEntity item : mAdapter.getData()) {
                    EvaluationPhotoEntity entity = new EvaluationPhotoEntity();
                    entity.setCommentContent(item.getCommentContent());
                    entity.setCommentStarCount(item.getCommentStarCount());
                    entity.setSkuId(item.getSkuId());
                    List<CommentImagesEntity> mCommentImages = new ArrayList<>();
                    List<String> photo = item.getPhoto();
                    if (photo != null && photo.size() > 0) {
                        for (String it : photo) {
                            CommentImagesEntity mCIE = new CommentImagesEntity();
                            mCIE.setSrc(it);
                            mCIE.setHeight("100");
                            mCIE.setWidth("100");
                            mCommentImages.add(mCIE);
                        }
                    }
                    entity.setCommentImages(mCommentImages);
                    mListEntity.add(entity);
                }
                String json = mGson.toJson(mListEntity);
                RxLogTool.e("-----", json);
                // The loading indicator stays up until onaddCommentSuccess or onError calls
                // showComplete.
                showLoading("");
                getPresenter().addComment(ordID, json);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PostEvaluationEvent(PostEvaluationEvent mEvent) {
        position = mEvent.position;
        showPhotoDialog();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected PostEvaluationPresenter createPresenter() {
        return new PostEvaluationPresenter();
    }

    /**
     * @return void
     * @Description 展示图片选择框
     */
    private void showPhotoDialog() {

        PhotoDialog.Builder builder = new PhotoDialog.Builder(this);
        builder.setListener(new PhotoDialog.OnClickListener() {

            @Override
            public void onItemClick(Boolean fromAlbum) {
                // Cropping is turned off on the shared ImagePicker instance before either source
                // is launched, so the result is the picked or captured image itself.
                ImagePicker.getInstance().setCrop(false);
                if (fromAlbum) {
                    // The album needs only the storage group; request code 1 marks this path in
                    // onActivityResult.
                    if (XXPermissions.isHasPermission(PostEvaluationActivity.this,
                            Permission.Group.STORAGE)) {
                        Intent intent = new Intent(PostEvaluationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        requestPermission();
                    }

                } else {
                    // The camera path needs both camera and storage; EXTRAS_TAKE_PICKERS asks
                    // ImageGridActivity to take a picture, and request code 2 marks this path.
                    if (XXPermissions.isHasPermission(PostEvaluationActivity.this,
                            Permission.CAMERA)
                            && XXPermissions.isHasPermission(PostEvaluationActivity.this,
                            Permission.Group.STORAGE)) {
                        Intent intent = new Intent(PostEvaluationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, 2);
                    } else {
                        // Only requests permissions; hasPermission does nothing, so the user picks
                        // a source again after granting.
                        requestPermission();
                    }
                }
            }
        }).show();
    }

    /**
     * Asks for storage and camera together whichever source was chosen; the outcome arrives in
     * hasPermission or noPermission.
     */
    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {

    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // When quick is true the toast is followed by opening the permission settings screen;
        // otherwise only the toast appears.
        if (quick) {
            toast("没有权限访问图片，请手动授予权限");
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast("没有权限访问图片，请手动授予权限");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ImagePicker's RESULT_CODE_ITEMS is handled and other result codes are ignored. Both
        // request codes take the first returned item's path, so each pick uploads one photo.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if ((data != null) && (requestCode == 1)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImage(images.get(0).path);//普通的相册选择
            } else if ((data != null) && (requestCode == 2)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImage(images.get(0).path);//拍照
            } else {
                // Reached when an items result carries no data or arrives with an unknown request
                // code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置图片路径
     *
     * @param img_path 图片的路径
     */
    private void setImage(String img_path) {
        File file = new File(img_path);
        imageUpload(file.getPath());
    }

    /**
     * @Description 上传图片
     */
    private void imageUpload(String mPath) {
        // A null or empty path returns before the loading indicator appears, so no upload config
        // is requested.
        if (TextUtils.isEmpty(mPath))
            return;
        showLoading("上传中...");
        // The path is kept in a field because the upload has to wait for the presenter's config
        // reply.
        this.mPath = mPath;
        getPresenter().getUserUploadConfig();
    }


    @Override
    public void onUserUploadConfigSuccess(ImageUploadConfigEntity mentity) {
        // Uploads the stored file to the configured url and bucket with the token, under a key
        // built from keyPrefix, the current millis and ".jpg"; for example prefix "c/" at millis
        // 123 gives "c/123.jpg".
        ImageUpload.imageUpload(mPath, mentity.getUrl(), mentity.getBucket(), mentity.getKeyPrefix() + System.currentTimeMillis() + ".jpg",
                mentity.getToken(), new ImageUpload.ImageUploadListener() {
                    @Override
                    public void complete(String imagePath, String bucketName, String URL) {
                        showComplete();
                        // Appends the returned URL to the row saved in position, replacing a null
                        // or empty photo list with a new one first, and then redraws only that
                        // row.
                        EvaluationEntity entity = mAdapter.getData().get(position);
                        List<String> photo = entity.getPhoto();
                        if (photo == null || photo.size() == 0) {
                            photo = new ArrayList<>();
                        }
                        photo.add(URL);
                        entity.setPhoto(photo);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void complete(String imagePath, String bucketName) {

                    }

                    @Override
                    public void progress(double percent) {

                    }

                    @Override
                    public void failed(String message) {
                        // A failed upload hides the indicator and leaves the row's photos
                        // unchanged.
                        showComplete();
                        toast("照片上传失败，请重试");
                    }
                });
    }

    @Override
    public void onaddCommentSuccess(BaseResponse mData) {
        showComplete();
        toast("评价发表成功");
        // OrderEvent notifies other subscribers that this order's ratings were posted before the
        // page closes.
        EventBus.getDefault().post(new OrderEvent());
        finish();
    }

    @Override
    public void onError(String e) {
        // Any presenter error only hides the loading indicator; the rows keep their content, so
        // the user can submit again.
        showComplete();
    }

}
