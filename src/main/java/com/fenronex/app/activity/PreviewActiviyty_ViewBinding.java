/*
 * Wires PreviewActiviyty's views. The back and next views are each looked up once, cast to
 * ImageButton and TextView for mBack and mNext, and given debouncing click listeners that call
 * onViewClicked; the SurfaceView and SeekBar are found by type. unbind nulls all four fields,
 * removes both listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class PreviewActiviyty_ViewBinding implements Unbinder {
  private PreviewActiviyty target;

  private View mBackView;

  private View mNextView;

  @UiThread
  public PreviewActiviyty_ViewBinding(PreviewActiviyty target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActiviyty_ViewBinding(final PreviewActiviyty target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.editvideo_back, "field 'mBack' and method 'onViewClicked'");
    // castView throws if the view found under editvideo_back is not an ImageButton.
    target.mBack = Utils.castView(view, R.id.editvideo_back, "field 'mBack'", ImageButton.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editvideo_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.editvideo_next, "field 'mNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSv = Utils.findRequiredViewAsType(source, R.id.editvideo_sv, "field 'mSv'", SurfaceView.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.editvideo_sb, "field 'mSb'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActiviyty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNext = null;
    target.mSv = null;
    target.mSb = null;

    // The listeners are cleared through the saved views because the target's fields were already
    // set to null above.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
