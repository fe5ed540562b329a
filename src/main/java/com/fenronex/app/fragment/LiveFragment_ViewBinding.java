/*
 * Binds two views of LiveFragment's layout, found by the tab_layout and view_pager ids, to the
 * fragment's fields and releases both in unbind. The lookups run on the UI thread and must
 * succeed, or construction throws.
 */
package com.fenronex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tl'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed; this null marks the binding as spent.
    this.target = null;

    target.tl = null;
    target.mViewPager = null;
  }
}
