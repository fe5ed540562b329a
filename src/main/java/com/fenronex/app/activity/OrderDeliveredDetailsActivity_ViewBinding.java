/*
 * Connects an OrderDeliveredDetailsActivity to its inflated layout. The constructor looks up each
 * required view by resource id, stores it in the activity's fields, and attaches click listeners
 * that forward to the activity's onClick(View). Six clickable views are also held in this object's
 * own fields so that unbind can later detach their listeners. unbind reverses the work by clearing
 * the activity's view fields and those listeners. It may run only once per binding, and a second
 * call throws.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;

public class OrderDeliveredDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDeliveredDetailsActivity target;

  /**
   * This field and the next five hold the views that received click listeners, so unbind can
   * detach them. tv_copy and rl_shop have no activity field, so these are their only references
   * here.
   */
  private View viewAreaName;

  private View viewShopName;

  private View viewLeft;

  private View viewRight;

  private View viewCopy;

  private View viewShop;

  @UiThread
  public OrderDeliveredDetailsActivity_ViewBinding(OrderDeliveredDetailsActivity target) {
    // Searches from the window's decor view, so the lookups below can only succeed once the
    // activity's layout is attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDeliveredDetailsActivity_ViewBinding(final OrderDeliveredDetailsActivity target,
      View source) {
    // Stored before any lookup. Each required lookup below throws if the id is missing or the view
    // has the wrong type, and the description string such as "field 'mTitle'" says which binding
    // needed it.
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tb_deliverrd_title, "field 'mTitle'", TitleBar.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRleft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRleft'", RelativeLayout.class);
    // A view that is both a field and a click target is fetched untyped first and then cast. The
    // same instance then fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_areaname, "field 'mAreName' and method 'onClick'");
    target.mAreName = Utils.castView(view, R.id.rl_areaname, "field 'mAreName'", RelativeLayout.class);
    viewAreaName = view;
    // The debouncing listener ignores clicks that arrive in quick succession and passes the
    // clicked view to onClick, so one handler serves all six targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLL = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mLL'", RelativeLayout.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mOne'", LinearLayout.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mTwo'", LinearLayout.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mThree'", LinearLayout.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'mFour'", LinearLayout.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'mFive'", LinearLayout.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'mSix'", LinearLayout.class);
    target.mStartHead = Utils.findRequiredViewAsType(source, R.id.iv_start_head, "field 'mStartHead'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", TextView.class);
    target.mContext = Utils.findRequiredViewAsType(source, R.id.tv_conext, "field 'mContext'", TextView.class);
    target.mAreaTime = Utils.findRequiredViewAsType(source, R.id.tv_area_time, "field 'mAreaTime'", TextView.class);
    target.mLLPice = Utils.findRequiredViewAsType(source, R.id.tv_all_pice, "field 'mLLPice'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumber'", TextView.class);
    target.mWuLiu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'mWuLiu'", TextView.class);
    // Same pattern as the area row: one lookup supplies both mShopName and the click target.
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'mShopName' and method 'onClick'");
    target.mShopName = Utils.castView(view, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mDelivTime = Utils.findRequiredViewAsType(source, R.id.tv_delivered_time, "field 'mDelivTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mPayStart = Utils.findRequiredViewAsType(source, R.id.tv_pay_start, "field 'mPayStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.tv_left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string and the field use the spelling mRigtht, which must match the
    // activity's field name.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRigtht' and method 'onClick'");
    target.mRigtht = Utils.castView(view, R.id.tv_right, "field 'mRigtht'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // Bound only for its click, so there is no activity field to fill and only viewCopy keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_shop is the last click target; like tv_copy, it exists only to forward clicks.
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
    viewShop = view;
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
    OrderDeliveredDetailsActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call throw, instead
    // of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view tree after
    // unbinding.
    target.mTitle = null;
    target.mScrollview = null;
    target.mRecyclerView = null;
    target.mRleft = null;
    target.mAreName = null;
    target.mLL = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mStartHead = null;
    target.mHead = null;
    target.mStart = null;
    target.mContext = null;
    target.mAreaTime = null;
    target.mLLPice = null;
    target.mOrderNumber = null;
    target.mWuLiu = null;
    target.mShopName = null;
    target.mTime = null;
    target.mStartTime = null;
    target.mDelivTime = null;
    target.mEndTime = null;
    target.mNumber = null;
    target.mPayStart = null;
    target.mLeft = null;
    target.mRigtht = null;
    target.mAddress = null;
    target.mName = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the view back to the activity.
    viewAreaName.setOnClickListener(null);
    viewAreaName = null;
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
