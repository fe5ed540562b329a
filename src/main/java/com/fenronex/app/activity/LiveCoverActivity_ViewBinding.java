/*
 * Connects LiveCoverActivity's four view fields to the views in its layout and clears them again.
 * The one-argument constructor finds them under the window's decor view, and unbind nulls each
 * field and may run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.fenronex.app.other.CustomRoundAngleImageView;

public class LiveCoverActivity_ViewBinding implements Unbinder {
  private LiveCoverActivity target;

  @UiThread
  public LiveCoverActivity_ViewBinding(LiveCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCoverActivity_ViewBinding(LiveCoverActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type.
    target.mView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mView'", CustomRoundAngleImageView.class);
    target.mPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'mPull'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mBg'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCoverActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mPull = null;
    target.mBg = null;
    target.mRl = null;
  }
}
