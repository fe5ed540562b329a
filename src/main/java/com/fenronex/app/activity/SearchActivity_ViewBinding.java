/*
 * Connects SearchActivity's annotated view fields to views in a layout and later clears them. The
 * one-argument constructor looks the views up from the activity's decor view. unbind nulls every
 * field, so later code in the activity sees null.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these eight views fails at bind time.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tl'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFInsh = Utils.findRequiredViewAsType(source, R.id.tv_finsh, "field 'mFInsh'", TextView.class);
    target.mDea = Utils.findRequiredViewAsType(source, R.id.iv_dea, "field 'mDea'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLinearLayout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws; target is cleared before the fields so that this check catches
    // repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's null checks on mSmartRefreshLayout rely on once the
    // bindings are cleared.
    target.tl = null;
    target.mViewPager = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFInsh = null;
    target.mDea = null;
    target.mLinearLayout = null;
    target.mEditText = null;
  }
}
