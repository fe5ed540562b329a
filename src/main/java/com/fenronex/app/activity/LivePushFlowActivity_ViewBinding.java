/*
 * Binds LivePushFlowActivity's views and clicks in the ButterKnife style. The constructor finds
 * each view by id under the given root, stores it in the activity's fields, and sends the clicks
 * of six views to the activity's onClick through debouncing listeners. Those six views are also
 * kept here so unbind can detach their listeners and clear every reference. unbind works once
 * only: it nulls target, and a second call finds target null and throws.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.fenronex.app.other.CameraPreviewFrameView;

public class LivePushFlowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private LivePushFlowActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View viewTvClass;

  private View viewLlNoPosition;

  private View viewTvStart;

  private View viewIvBack;

  private View viewLlShop;

  private View viewIvCover;

  @UiThread
  public LivePushFlowActivity_ViewBinding(LivePushFlowActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushFlowActivity_ViewBinding(final LivePushFlowActivity target, View source) {
    this.target = target;
    target.mCameraPreviewSurfaceView = Utils
        .findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    View view = Utils.findRequiredView(source, R.id.tv_class, "field 'mClass' and method 'onClick'");
    target.mClass = Utils.castView(view, R.id.tv_class, "field 'mClass'", TextView.class);
    viewTvClass = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // cannot launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'mPosition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_position, "field 'mNOPosition' and method 'onClick'");
    target.mNOPosition = Utils.castView(view, R.id.ll_no_position, "field 'mNOPosition'", LinearLayout.class);
    viewLlNoPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCity'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mStart' and method 'onClick'");
    target.mStart = Utils.castView(view, R.id.tv_start, "field 'mStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitle'", EditText.class);
    // ll_shop and iv_cover have no matching field in the activity, so only their click listener is
    // wired.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onClick'");
    viewIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.mCameraPreviewSurfaceView = null;
    target.mClass = null;
    target.mPosition = null;
    target.mNOPosition = null;
    target.mCity = null;
    target.mShopName = null;
    target.mStart = null;
    target.mBack = null;
    target.mTitle = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners.
    viewTvClass.setOnClickListener(null);
    viewTvClass = null;
    viewLlNoPosition.setOnClickListener(null);
    viewLlNoPosition = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
  }
}
