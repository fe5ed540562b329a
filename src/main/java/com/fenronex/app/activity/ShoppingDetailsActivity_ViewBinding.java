/*
 * Binds ShoppingDetailsActivity's annotated fields to views in its layout and routes taps on three
 * of them to its onClick. The constructor looks up each view by id and casts it to the field's
 * type, and the view's name text is used in error messages. The three clickable views are also
 * stored here so unbind can detach their listeners. unbind nulls every field in the activity,
 * which is why the activity checks its refresh layout for null before using it.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;
import com.fenronex.app.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding holder for one activity instance; it stays usable until unbind is called once.
 */
public class ShoppingDetailsActivity_ViewBinding implements Unbinder {
  private ShoppingDetailsActivity target;

  /**
   * Clickable views kept so their listeners can be removed on unbind.
   */
  private View viewLlLivePush;

  private View viewIvAttention;

  private View viewRlPushLive;

  @UiThread
  public ShoppingDetailsActivity_ViewBinding(ShoppingDetailsActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingDetailsActivity_ViewBinding(final ShoppingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_push, "field 'mLlPushLive' and method 'onClick'");
    target.mLlPushLive = Utils.castView(view, R.id.ll_live_push, "field 'mLlPushLive'", LinearLayout.class);
    viewLlLivePush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all_two, "field 'mRlAll'", RelativeLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'mAttention' and method 'onClick'");
    target.mAttention = Utils.castView(view, R.id.iv_attention, "field 'mAttention'", ImageView.class);
    viewIvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLiveContext = Utils.findRequiredViewAsType(source, R.id.tv_live_context, "field 'mLiveContext'", TextView.class);
    target.mLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'mLiveNumber'", TextView.class);
    target.tv_name_tow = Utils.findRequiredViewAsType(source, R.id.tv_name_tow, "field 'tv_name_tow'", TextView.class);
    target.mContext = Utils.findRequiredViewAsType(source, R.id.tv_conext, "field 'mContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_push_live, "field 'mPushLive' and method 'onClick'");
    target.mPushLive = Utils.castView(view, R.id.rl_push_live, "field 'mPushLive'", RelativeLayout.class);
    viewRlPushLive = view;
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
    ShoppingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mAll = null;
    target.mLlPushLive = null;
    target.mRlAll = null;
    target.mCollapsingToolbarLayout = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHead = null;
    target.mPhoto = null;
    target.mAttention = null;
    target.mName = null;
    target.mLiveContext = null;
    target.mLiveNumber = null;
    target.tv_name_tow = null;
    target.mContext = null;
    target.mPushLive = null;

    viewLlLivePush.setOnClickListener(null);
    viewLlLivePush = null;
    viewIvAttention.setOnClickListener(null);
    viewIvAttention = null;
    viewRlPushLive.setOnClickListener(null);
    viewRlPushLive = null;
  }
}
