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

/**
 * Binds MyNewFragment's fields to its views and attaches click listeners; unbind reverses both.
 */
public class MyNewFragment_ViewBinding implements Unbinder {
  private MyNewFragment target;

  /**
   * Each view field below keeps a view that received a listener, so unbind can detach it again.
   */
  private View view2131231164;

  private View view2131231146;

  private View view2131231156;

  private View view2131231144;

  private View view2131231044;

  private View view2131231052;

  private View view2131231035;

  private View view2131231036;

  private View view2131231018;

  private View view2131230962;

  private View view2131231399;

  private View view2131231039;

  private View view2131231425;

  private View view2131231041;

  @UiThread
  public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
    this.target = target;

    View view;
    target.mNeadLongin = Utils.findRequiredViewAsType(source, R.id.ll_nead_login, "field 'mNeadLongin'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // ll_live is both a bound field and a click target, so the same found view is cast and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'mLive' and method 'onClick'");
    target.mLive = Utils.castView(view, R.id.ll_live, "field 'mLive'", LinearLayout.class);
    view2131231039 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not open two screens; every listener forwards to the single onClick, which switches
    // on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSex'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unpaid, "method 'onClick'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivered, "method 'onClick'");
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pending, "method 'onClick'");
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_money, "method 'onClick'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus_shopping, "method 'onClick'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_footprint, "method 'onClick'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    view2131231041 = view;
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
    MyNewFragment target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.mNeadLongin = null;
    target.mNestedScrollView = null;
    target.mName = null;
    target.mLive = null;
    target.mSex = null;
    target.mHead = null;
    target.mIntro = null;

    // Removing each listener breaks the link from the views back to the fragment through the
    // anonymous listeners.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
  }
}
