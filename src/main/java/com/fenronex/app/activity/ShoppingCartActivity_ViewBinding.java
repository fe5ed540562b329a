/*
 * Binds views and click handlers for ShoppingCartActivity in Butter Knife's binding style. The
 * constructor looks up each required view by id in the source view and stores it in the activity's
 * fields. It also hooks four clickable views to the activity's onClick through debouncing
 * listeners. unbind clears those fields and listeners and can run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private ShoppingCartActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View viewIvSelect;

  private View viewTvDelete;

  private View viewTvAll;

  private View viewTvBuy;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the source, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or of the wrong type, with the quoted
    // description in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_cart_title, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mSelect' and method 'onClick'");
    target.mSelect = Utils.castView(view, R.id.iv_select, "field 'mSelect'", ImageView.class);
    viewIvSelect = view;
    // DebouncingOnClickListener ignores clicks fired in quick succession, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTVPrice'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom_all, "field 'mRlBottom'", RelativeLayout.class);
    target.mRlall = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlall'", RelativeLayout.class);
    // tv_all and tv_buy have no field in the activity, so only the view is kept, for unbinding its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    viewTvBuy = view;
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
    ShoppingCartActivity target = this.target;
    // A second call to unbind throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mSelect = null;
    target.mDelete = null;
    target.mTVPrice = null;
    target.mRlBottom = null;
    target.mRlall = null;

    // Removing the listeners stops these views from holding the activity through them.
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
