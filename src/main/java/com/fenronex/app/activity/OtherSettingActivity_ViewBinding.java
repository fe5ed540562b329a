/*
 * Attaches debouncing click listeners to four settings rows, found by id under the given root, and
 * forwards each click to OtherSettingActivity.onClick(View). Each row is kept so unbind can detach
 * its listener. No view fields are assigned on the activity, only listeners. unbind may run once,
 * and the null check on target makes a second call throw.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;

  /**
   * These four references exist only so unbind can remove the listeners.
   */
  private View viewClear;

  private View viewPhone;

  private View viewAbout;

  private View viewFeedBack;

  @UiThread
  public OtherSettingActivity_ViewBinding(OtherSettingActivity target) {
    // Uses the decor view, so the lookups succeed only once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherSettingActivity_ViewBinding(final OtherSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing. The description text names onClick as the binding
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the clicked view, and onClick switches on its id to choose the
        // action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onClick'");
    viewFeedBack = view;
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
    // Checks and clears the field directly, with no local copy, because there are no activity
    // fields to null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture target.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
