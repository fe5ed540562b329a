/*
 * Connects LivePullFlowActivity's view fields to its layout and routes eleven views' clicks to the
 * activity's single onClick method. Six of the clickable views are also stored in activity fields,
 * while five only get listeners. Each clickable view is kept in a private field here, so that
 * unbind can remove its listener after clearing the activity's fields. The constructor must run
 * before any of these fields are used, and unbind may run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.dialog.widget.CircleProgressView;
import com.fenronex.app.R;
import com.fenronex.app.other.GiftRootLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

public class LivePullFlowActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private LivePullFlowActivity target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener; they are
   * private to this class.
   */
  private View rlMsgView;

  private View llAddView;

  private View ivAddView;

  private View tvShopView;

  private View rlShopView;

  private View tvLoginView;

  private View ivBackView;

  private View ivFinshNextView;

  private View ivShareView;

  private View rlTitleView;

  private View tvGoShoppingView;

  @UiThread
  public LivePullFlowActivity_ViewBinding(LivePullFlowActivity target) {
    // Finds views under the window's decor view, so the activity's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePullFlowActivity_ViewBinding(final LivePullFlowActivity target, View source) {
    this.target = target;

    // Holds each clickable view briefly while it is cast, stored and given a listener.
    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoTextureView, "field 'mVideoView'", PLVideoTextureView.class);
    target.mClearRootLayout = Utils.findRequiredViewAsType(source, R.id.sample_clear_root_layout, "field 'mClearRootLayout'", RelativeRootView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRelativeLayout'", RelativeLayout.class);
    // The description names both the field and onClick, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg' and method 'onClick'");
    target.mRlMsg = Utils.castView(view, R.id.rl_msg, "field 'mRlMsg'", LinearLayout.class);
    rlMsgView = view;
    // The debouncing listener passes the click on to target.onClick, which must tell the views
    // apart by id; rapid repeated clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mflLiveStart = Utils.findRequiredViewAsType(source, R.id.fl_live_start, "field 'mflLiveStart'", FrameLayout.class);
    target.mflall = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'mflall'", FrameLayout.class);
    target.mLlStartContext = Utils.findRequiredViewAsType(source, R.id.ll_start_context, "field 'mLlStartContext'", LinearLayout.class);
    target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'mLlMsg'", LinearLayout.class);
    target.mRlDisconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'mRlDisconnect'", RelativeLayout.class);
    // The follow area uses the same steps: cast to LinearLayout, keep for unbind, route to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIVAdd = Utils.findRequiredViewAsType(source, R.id.iv_fol_add, "field 'mIVAdd'", ImageView.class);
    target.mIVShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'mIVShopPhoto'", ImageView.class);
    // iv_add is clickable, while iv_fol_add, bound just above, is only a field.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.iv_add, "field 'mAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVAdd = Utils.findRequiredViewAsType(source, R.id.tv_fol_add, "field 'mTVAdd'", TextView.class);
    target.mTVShopName = Utils.findRequiredViewAsType(source, R.id.tv_name_shop, "field 'mTVShopName'", TextView.class);
    // tv_shop is both a TextView field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTVShop' and method 'onClick'");
    target.mTVShop = Utils.castView(view, R.id.tv_shop, "field 'mTVShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTVShopMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'mBgHead'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.ic_head, "field 'mHead'", ImageView.class);
    // The shop row is clickable as a whole, and the name and photo views inside it are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'mRlShop' and method 'onClick'");
    target.mRlShop = Utils.castView(view, R.id.rl_shop, "field 'mRlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'mStartName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mID'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'mPopularity'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    // tv_login is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.tv_login, "field 'mLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStream_time = Utils.findRequiredViewAsType(source, R.id.tv_stream_time, "field 'mStream_time'", TextView.class);
    // The progress view and gift layout are plain fields with no click handling.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv_dialog_wait_progress, "field 'mProgressView'", CircleProgressView.class);
    target.giftRoot = Utils.findRequiredViewAsType(source, R.id.giftRoot, "field 'giftRoot'", GiftRootLayout.class);
    // From here on, views are found only for their clicks; no activity field refers to them, so
    // only this class can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finsh_next, "method 'onClick'");
    ivFinshNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onClick'");
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the eleven click bindings; each one needs a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_shopping, "method 'onClick'");
    tvGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears state in two passes: first the activity's fields, then each stored clickable view's
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivePullFlowActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list matches the constructor's assignments; a field added there but not here would keep
    // its view referenced after unbind.
    target.mVideoView = null;
    target.mClearRootLayout = null;
    target.mRelativeLayout = null;
    target.mRlMsg = null;
    target.mflLiveStart = null;
    target.mflall = null;
    target.mLlStartContext = null;
    target.mLlMsg = null;
    target.mRlDisconnect = null;
    target.mLlAdd = null;
    target.mIVAdd = null;
    target.mIVShopPhoto = null;
    target.mAdd = null;
    target.mTVAdd = null;
    target.mTVShopName = null;
    target.mTVShop = null;
    target.mTVShopMoney = null;
    target.mRecyclerView = null;
    target.mBgHead = null;
    target.mHead = null;
    target.mRlShop = null;
    target.mShopName = null;
    target.mName = null;
    target.mStartName = null;
    target.mID = null;
    target.mStartTime = null;
    target.mPopularity = null;
    target.mNumber = null;
    target.mLogin = null;
    target.mStream_time = null;
    target.mProgressView = null;
    target.giftRoot = null;

    // Removing the listeners drops the anonymous listeners' reference to target, which clearing
    // the fields above does not reach.
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFinshNextView.setOnClickListener(null);
    ivFinshNextView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    tvGoShoppingView.setOnClickListener(null);
    tvGoShoppingView = null;
  }
}
