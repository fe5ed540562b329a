/*
 * Connects ShopEvaluationActivity to its layout with ButterKnife. The constructor binds three
 * fields and sends the clicks of the back and cart views to the activity's onClick. unbind nulls
 * those fields, removes both listeners and may run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopEvaluationActivity_ViewBinding implements Unbinder {
  private ShopEvaluationActivity target;

  private View viewIvBack;

  private View viewRlCart;

  @UiThread
  public ShopEvaluationActivity_ViewBinding(ShopEvaluationActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluationActivity_ViewBinding(final ShopEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mCarNumber'", TextView.class);
    // The back and cart views have click handlers but no activity fields, so the view* fields are
    // their only references here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
    viewRlCart = view;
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
    ShopEvaluationActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCarNumber = null;

    // Removing the listeners drops the anonymous objects that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlCart.setOnClickListener(null);
    viewRlCart = null;
  }
}
