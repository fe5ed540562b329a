/*
 * Looks up the three views OrderUnpaidDetailsActivity uses (status text, title bar and scroll
 * view) and assigns them to its fields, throwing if any id is absent. unbind clears those fields
 * once and throws if called again. No click listeners are attached, so there is nothing else to
 * release.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;

public class OrderUnpaidDetailsActivity_ViewBinding implements Unbinder {
  private OrderUnpaidDetailsActivity target;

  @UiThread
  public OrderUnpaidDetailsActivity_ViewBinding(OrderUnpaidDetailsActivity target) {
    // Searches from the decor view, so the activity's layout must already be attached for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUnpaidDetailsActivity_ViewBinding(OrderUnpaidDetailsActivity target, View source) {
    this.target = target;

    target.mContext = Utils.findRequiredViewAsType(source, R.id.tv_conext, "field 'mContext'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tb_unpaid_title, "field 'mTitle'", TitleBar.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUnpaidDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContext = null;
    target.mTitle = null;
    target.mScrollview = null;
  }
}
