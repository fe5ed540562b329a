/*
 * Finds the LiveTabFragment's tab layout, view pager and search view in the root view and assigns
 * them to its fields; unbind clears those fields, and a second unbind throws.
 */
package com.fenronex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class LiveTabFragment_ViewBinding implements Unbinder {
  private LiveTabFragment target;

  @UiThread
  public LiveTabFragment_ViewBinding(LiveTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing (or the view has the wrong type), naming the quoted
    // field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSearch = Utils.findRequiredView(source, R.id.tv_live_search, "field 'mSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the throw above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSearch = null;
  }
}
