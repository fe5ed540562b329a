/*
 * Binds MainActivity to its layout. Text views and a frame become activity fields, and the shop,
 * my, live and message-area views pass clicks to the activity's onClick through debouncing
 * listeners. The clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners after nulling the activity's fields; unbind throws if called twice.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's mTvShop is nulled
   * separately.
   */
  private View viewTvShop;

  private View viewTvMy;

  private View viewTvLive;

  private View viewRlMsg;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it once, castView checks its type
    // for the field, and that same instance gets the listener.
    View view;
    target.mTvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'mTvMsgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'onClick'");
    target.mTvShop = Utils.castView(view, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    viewTvShop = view;
    // The debouncing listener drops a click that arrives before the re-enable it posts to the main
    // thread has run, so a fast repeat tap can be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'mTvMy' and method 'onClick'");
    target.mTvMy = Utils.castView(view, R.id.tv_my, "field 'mTvMy'", TextView.class);
    viewTvMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'mTvLive' and method 'onClick'");
    target.mTvLive = Utils.castView(view, R.id.tv_live, "field 'mTvLive'", TextView.class);
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHome = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'mHome'", FrameLayout.class);
    // rl_msg has no field in the activity; only its click is bound, so the activity sees it solely
    // as a view id in onClick.
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    viewRlMsg = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgNumber = null;
    target.mTvShop = null;
    target.mTvMsg = null;
    target.mTvMy = null;
    target.mTvLive = null;
    target.mHome = null;

    // Detaching the listeners drops the anonymous classes, which captured the activity and would
    // otherwise keep it reachable from the views.
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    viewTvMy.setOnClickListener(null);
    viewTvMy = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
  }
}
