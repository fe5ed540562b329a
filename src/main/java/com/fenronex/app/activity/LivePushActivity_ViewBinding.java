/*
 * Connects the views of LivePushActivity's layout to the activity's fields and sends clicks on
 * nine views to the activity's single onClick method, and unbind undoes all of it. The constructor
 * finds each required view in the source hierarchy by id, casts it to the declared type and stores
 * it on the activity. For each click target it also keeps the raw View here, so that unbind can
 * detach the listener later. Build the binding once on the UI thread, after the layout is in
 * place, and call unbind at most once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.fenronex.app.other.CameraPreviewFrameView;
import com.fenronex.app.other.GiftRootLayout;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Each view* field is kept only so unbind can remove the listener it installed; it has no other
 * reader.
 */
public class LivePushActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private LivePushActivity target;

  private View viewTorch;

  private View viewBack;

  private View viewFinishNext;

  private View viewFaceBeauty;

  private View viewLiveMirror;

  private View viewCamera;

  private View viewShop;

  private View viewLiveShop;

  private View viewShare;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception Butter Knife throws when the id is
    // missing or the view has a different type, so a bad layout fails here at bind time rather
    // than later.
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.mClearRootLayout = Utils.findRequiredViewAsType(source, R.id.sample_clear_root_layout, "field 'mClearRootLayout'", RelativeRootView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Views that are both a field and a click target are looked up untyped first, so the same View
    // can be cast for the field and kept below for its listener.
    view = Utils.findRequiredView(source, R.id.iv_torch, "field 'mTorch' and method 'onClick'");
    target.mTorch = Utils.castView(view, R.id.iv_torch, "field 'mTorch'", ImageView.class);
    viewTorch = view;
    // Butter Knife's debouncing listener drops further clicks until the first one has been
    // handled, so fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls this same method, so onClick must tell the buttons apart by the
        // View it receives.
        target.onClick(p0);
      }
    });
    // Plain field bindings from here on set no listener and need no reference kept in this class.
    target.mTvSeekBar = Utils.findRequiredViewAsType(source, R.id.tv_seek_bar, "field 'mTvSeekBar'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_lice_time, "field 'mLiveTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mCamera' and method 'onClick'");
    target.mCamera = Utils.castView(view, R.id.iv_camera, "field 'mCamera'", ImageView.class);
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlFaceBeauty = Utils.findRequiredViewAsType(source, R.id.ll_face_beauty, "field 'mLlFaceBeauty'", LinearLayout.class);
    target.mflLiveStart = Utils.findRequiredViewAsType(source, R.id.fl_live_start, "field 'mflLiveStart'", FrameLayout.class);
    target.mflLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'mflLive'", FrameLayout.class);
    target.mBgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'mBgHead'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.ic_head, "field 'mHead'", ImageView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'mPopularity'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mSeekBarBeauty = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBarBeauty'", SeekBar.class);
    target.giftRoot = Utils.findRequiredViewAsType(source, R.id.giftRoot, "field 'giftRoot'", GiftRootLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'mRlShop' and method 'onClick'");
    target.mRlShop = Utils.castView(view, R.id.rl_shop, "field 'mRlShop'", RelativeLayout.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameShop = Utils.findRequiredViewAsType(source, R.id.tv_name_shop, "field 'mNameShop'", TextView.class);
    target.mShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mShopMoney'", TextView.class);
    target.mIVShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'mIVShopPhoto'", ImageView.class);
    target.mStream_time = Utils.findRequiredViewAsType(source, R.id.tv_stream_time, "field 'mStream_time'", TextView.class);
    // This view is bound only for its click, with no activity field, so the reference held here is
    // the only one.
    view = Utils.findRequiredView(source, R.id.iv_finsh_next, "method 'onClick'");
    viewFinishNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_beauty, "method 'onClick'");
    viewFaceBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, live-shop, mirror and share buttons below follow the same click-only pattern as
    // the two above.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_shop, "method 'onClick'");
    viewLiveShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_mirror, "method 'onClick'");
    viewLiveMirror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches a second call even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after their layout is gone.
    target.mCameraPreviewSurfaceView = null;
    target.mClearRootLayout = null;
    target.mRelativeLayout = null;
    target.mRecyclerView = null;
    target.mTorch = null;
    target.mTvSeekBar = null;
    target.mTvName = null;
    target.mLiveTime = null;
    target.mShopName = null;
    target.mCamera = null;
    target.mLlFaceBeauty = null;
    target.mflLiveStart = null;
    target.mflLive = null;
    target.mBgHead = null;
    target.mHead = null;
    target.mStartTime = null;
    target.mPopularity = null;
    target.mNumber = null;
    target.mSeekBarBeauty = null;
    target.giftRoot = null;
    target.mRlShop = null;
    target.mNameShop = null;
    target.mShopMoney = null;
    target.mIVShopPhoto = null;
    target.mStream_time = null;

    // Each listener captures the activity through target, so removing it means the views no longer
    // keep the activity reachable; the view fields are then nulled so this binding holds no views
    // either.
    viewTorch.setOnClickListener(null);
    viewTorch = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewFinishNext.setOnClickListener(null);
    viewFinishNext = null;
    viewFaceBeauty.setOnClickListener(null);
    viewFaceBeauty = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLiveShop.setOnClickListener(null);
    viewLiveShop = null;
    viewLiveMirror.setOnClickListener(null);
    viewLiveMirror = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
