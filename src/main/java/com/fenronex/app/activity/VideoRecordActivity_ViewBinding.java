/*
 * Binds VideoRecordActivity to its recording layout. It assigns the flash, camera, time, record,
 * delete, save, root and focus views to activity fields. Clicks on flash, camera, record, delete,
 * save, back and beauty all go to the activity's single onClick through debouncing listeners. Each
 * clickable view is kept in a field here so unbind can remove its listener; unbind clears the
 * activity fields first and throws if run again.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.fenronex.app.other.FocusIndicator;
import com.fenronex.app.widget.RoundProgressView;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  /**
   * There is one field per view that gets a listener, seven in all. unbind dereferences each of
   * them, so the constructor must set every one.
   */
  private View viewIvFlash;

  private View viewIvCamera;

  private View viewAddvideoRecord;

  private View viewAddvideoDelete;

  private View viewAddvideoSave;

  private View viewIvBack;

  private View viewIvBeauty;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    // Shared holder: each clickable id is looked up once with findRequiredView, type-checked into
    // its field by castView, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'mFlash' and method 'onClick'");
    target.mFlash = Utils.castView(view, R.id.iv_flash, "field 'mFlash'", ImageView.class);
    viewIvFlash = view;
    // The listener only forwards to target.onClick, so the activity tells views apart by id. A
    // click arriving before the previously posted re-enable has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mCamera' and method 'onClick'");
    target.mCamera = Utils.castView(view, R.id.iv_camera, "field 'mCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addvideo_record, "field 'mRecord' and method 'onClick'");
    // The record control is a RoundProgressView; castView throws if the layout has another class
    // at this id.
    target.mRecord = Utils.castView(view, R.id.addvideo_record, "field 'mRecord'", RoundProgressView.class);
    viewAddvideoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addvideo_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.addvideo_delete, "field 'mDelete'", ImageButton.class);
    viewAddvideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addvideo_save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.addvideo_save, "field 'mSave'", ImageButton.class);
    viewAddvideoSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are plain lookups: they get fields but no click handling here.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRoot'", FrameLayout.class);
    target.mFocus = Utils.findRequiredViewAsType(source, R.id.addvideo_focus, "field 'mFocus'", FocusIndicator.class);
    // Back and beauty have no activity field; only their clicks are bound, so the activity sees
    // them solely through onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onClick'");
    viewIvBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordActivity target = this.target;
    // A second unbind fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlash = null;
    target.mCamera = null;
    target.mTime = null;
    target.mRecord = null;
    target.mDelete = null;
    target.mSave = null;
    target.mRoot = null;
    target.mFocus = null;

    // Removing the listeners releases the anonymous classes, each of which captured the activity
    // as target.
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewAddvideoRecord.setOnClickListener(null);
    viewAddvideoRecord = null;
    viewAddvideoDelete.setOnClickListener(null);
    viewAddvideoDelete = null;
    viewAddvideoSave.setOnClickListener(null);
    viewAddvideoSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBeauty.setOnClickListener(null);
    viewIvBeauty = null;
  }
}
