/*
 * Sets MsgFragment's two clickable rows and its message list from the inflated view, then clears
 * all three on unbind. The rows are looked up as plain views and the list as a RecyclerView.
 */
package com.fenronex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.mInteractive = Utils.findRequiredView(source, R.id.rl_interactive, "field 'mInteractive'");
    target.mLogistics = Utils.findRequiredView(source, R.id.rl_logistics, "field 'mLogistics'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line any further unbind call throws.
    this.target = null;

    target.mInteractive = null;
    target.mLogistics = null;
    target.mRecyclerView = null;
  }
}
