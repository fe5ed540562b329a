/*
 * Connects MyNewFragment's annotated fields and click handler to the views of an inflated layout,
 * and later disconnects them. The constructor looks up each required view in the source view and
 * stores it in the matching fragment field. Every clickable view gets a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it nulls the fragment's fields, detaches each
 * listener and clears its own references. Each instance binds once in its constructor and can be
 * unbound once; a second unbind throws.
 */
package com.fenronex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class MyNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the sign that the bindings were
   * already cleared.
   */
  private MyNewFragment target;

  /**
   * These view references exist only so unbind can remove the listeners; views that are click
   * targets only are not stored in the fragment.
   */
  private View viewRlUnpaid;

  private View viewRlDelivered;

  private View viewRlPending;

  private View viewRlComment;

  private View viewLlMyMoney;

  private View viewLlSetting;

  private View viewLlFocusShopping;

  private View viewLlFootprint;

  private View viewLlAddress;

  private View viewIvEdit;

  private View viewTvLogin;

  private View viewLlLive;

  private View viewTvOrderAll;

  private View viewLlLogin;

  @UiThread
  public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
    this.target = target;

    View view;
    target.mNeadLongin = Utils.findRequiredViewAsType(source, R.id.ll_nead_login, "field 'mNeadLongin'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // ll_live is both a bound field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'mLive' and method 'onClick'");
    target.mLive = Utils.castView(view, R.id.ll_live, "field 'mLive'", LinearLayout.class);
    viewLlLive = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not start the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSex'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntro'", TextView.class);
    // rl_unpaid and the views after it are click targets only: each is found, kept here for
    // unbind, and wired to the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_unpaid, "method 'onClick'");
    viewRlUnpaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivered, "method 'onClick'");
    viewRlDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pending, "method 'onClick'");
    viewRlPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_money, "method 'onClick'");
    viewLlMyMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus_shopping, "method 'onClick'");
    viewLlFocusShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_footprint, "method 'onClick'");
    viewLlFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
    viewTvOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    viewLlLogin = view;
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
    // The field is copied to a local and nulled before the cleanup, so any later call sees null
    // and throws instead of clearing twice.
    MyNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that touches them after
    // unbind would fail.
    target.mNeadLongin = null;
    target.mNestedScrollView = null;
    target.mName = null;
    target.mLive = null;
    target.mSex = null;
    target.mHead = null;
    target.mIntro = null;

    // Removing each listener stops a still-referenced view from forwarding clicks to the fragment;
    // the reference is then dropped so the view is no longer held here.
    viewLlLive.setOnClickListener(null);
    viewLlLive = null;
    viewRlUnpaid.setOnClickListener(null);
    viewRlUnpaid = null;
    viewRlDelivered.setOnClickListener(null);
    viewRlDelivered = null;
    viewRlPending.setOnClickListener(null);
    viewRlPending = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewLlMyMoney.setOnClickListener(null);
    viewLlMyMoney = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlFocusShopping.setOnClickListener(null);
    viewLlFocusShopping = null;
    viewLlFootprint.setOnClickListener(null);
    viewLlFootprint = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvOrderAll.setOnClickListener(null);
    viewTvOrderAll = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
  }
}
