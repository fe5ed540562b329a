/*
 * Wires the order screen's layout to BabyOrderActivity. The constructor looks up each required
 * view by id under a root view and stores it in the activity's fields. It also attaches one
 * listener per clickable view, which forwards the tap to the activity's onClick. Four of those
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the activity's fields are cleared. unbind may run only once per binding; a
 * second call throws.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class BabyOrderActivity_ViewBinding implements Unbinder {
  private BabyOrderActivity target;

  private View rlAddressView;

  private View llAddressView;

  private View rlMoneyView;

  private View tvPayView;

  @UiThread
  public BabyOrderActivity_ViewBinding(BabyOrderActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyOrderActivity_ViewBinding(final BabyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // The description string only feeds the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // The listener filters rapid repeated taps before doClick runs, and it holds the target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_add_address, "field 'mLlAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_money and tv_pay have no activity field; they are looked up only so their clicks reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_money, "method 'onClick'");
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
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
    BabyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.mRecyclerView = null;
    target.mMoney = null;
    target.mAddress = null;
    target.mName = null;
    target.mRlAddress = null;
    target.mLlAddress = null;

    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
