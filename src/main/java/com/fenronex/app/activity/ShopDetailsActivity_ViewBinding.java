/*
 * Connects ShopDetailsActivity to its layout with ButterKnife by looking up each view by id,
 * storing it in the activity's fields and sending the clicks of eleven views to the activity's
 * single onClick method. The constructor does all lookups and listener wiring in one pass, so the
 * layout must already be inflated when it runs. A missing view, or one of the wrong type, makes
 * the lookup throw with the quoted description in its message. unbind reverses the work: it nulls
 * every bound field on the activity, then detaches and drops each stored click view, and it may
 * run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;
import com.fenronex.app.widget.XCollapsingToolbarLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null, and a null value here means the bindings are
   * already cleared.
   */
  private ShopDetailsActivity target;

  /**
   * Each of the eleven view* fields keeps one clicked view only so unbind can remove its listener.
   * Their names follow the view ids, not the activity fields.
   */
  private View viewIvBack;

  private View viewIvCar;

  private View viewTvShare;

  private View viewTvBuy;

  private View viewTvAddCart;

  private View viewCommodityIvPlay;

  private View viewCommodityPlayerFrame;

  private View viewRlSpecifications;

  private View viewRlPackage;

  private View viewRlEvaluation;

  private View viewTvShopping;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call, for views that only need a field and
    // have no click handler.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_shop_details_title, "field 'mTitleBar'", TitleBar.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'mBGABanner'", BGABanner.class);
    // Views that have both a field and a handler are found once with findRequiredView. The same
    // View object is then cast for the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewIvBack = view;
    // After one click, the debouncing listener ignores further clicks until its re-enable has run
    // on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which tells the clicked views apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'mCar' and method 'onClick'");
    target.mCar = Utils.castView(view, R.id.iv_car, "field 'mCar'", TextView.class);
    viewIvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_name, "field 'mName'", TextView.class);
    target.mEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mEvaluation'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mMake = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'mMake'", TextView.class);
    target.mSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mSku'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.tv_share, "field 'mShare'", ImageView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mBuy' and method 'onClick'");
    target.mBuy = Utils.castView(view, R.id.tv_buy, "field 'mBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart' and method 'onClick'");
    target.mAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'mAddCart'", TextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoBuy = Utils.findRequiredViewAsType(source, R.id.tv_no_buy, "field 'mNoBuy'", TextView.class);
    // Assigned directly with no castView, so no type check is made and any view with this id is
    // accepted as mPlayerView.
    view = Utils.findRequiredView(source, R.id.commodity_player_frame, "field 'mPlayerView' and method 'onClick'");
    target.mPlayerView = view;
    viewCommodityPlayerFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.commodity_player, "field 'mPlayer'", PLVideoTextureView.class);
    // The player frame and the play icon each get their own listener, and both feed the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.commodity_iv_play, "field 'mPlayerIcon' and method 'onClick'");
    target.mPlayerIcon = Utils.castView(view, R.id.commodity_iv_play, "field 'mPlayerIcon'", ImageView.class);
    viewCommodityIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specifications, "field 'mSpecifications' and method 'onClick'");
    target.mSpecifications = Utils.castView(view, R.id.rl_specifications, "field 'mSpecifications'", RelativeLayout.class);
    viewRlSpecifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_package, "field 'mPackage' and method 'onClick'");
    target.mPackage = Utils.castView(view, R.id.rl_package, "field 'mPackage'", RelativeLayout.class);
    viewRlPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluation, "field 'mRlEvaluation' and method 'onClick'");
    target.mRlEvaluation = Utils.castView(view, R.id.rl_evaluation, "field 'mRlEvaluation'", RelativeLayout.class);
    viewRlEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mCarNumber'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.commodity_web, "field 'mWebView'", WebView.class);
    // This view has a click handler but no activity field, so viewTvShopping is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onClick'");
    viewTvShopping = view;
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
    ShopDetailsActivity target = this.target;
    // Calling unbind a second time lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the local copy is used for the rest of the method.
    this.target = null;

    // The fields are nulled so the activity no longer holds views after unbind. Any activity code
    // that reads them later must allow for null.
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mTitleBar = null;
    target.mBGABanner = null;
    target.mBack = null;
    target.mHead = null;
    target.mCar = null;
    target.mTitle = null;
    target.mName = null;
    target.mEvaluation = null;
    target.mShopName = null;
    target.mPrice = null;
    target.mNumber = null;
    target.mMake = null;
    target.mSku = null;
    target.mShare = null;
    target.mBuy = null;
    target.mAddCart = null;
    target.mNoBuy = null;
    target.mPlayerView = null;
    target.mPlayer = null;
    target.mPlayerIcon = null;
    target.mSpecifications = null;
    target.mAll = null;
    target.mPackage = null;
    target.mRlEvaluation = null;
    target.mCarNumber = null;
    target.mWebView = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captures
    // target. Each stored view is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCar.setOnClickListener(null);
    viewIvCar = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewCommodityIvPlay.setOnClickListener(null);
    viewCommodityIvPlay = null;
    viewCommodityPlayerFrame.setOnClickListener(null);
    viewCommodityPlayerFrame = null;
    viewRlSpecifications.setOnClickListener(null);
    viewRlSpecifications = null;
    viewRlPackage.setOnClickListener(null);
    viewRlPackage = null;
    viewRlEvaluation.setOnClickListener(null);
    viewRlEvaluation = null;
    viewTvShopping.setOnClickListener(null);
    viewTvShopping = null;
  }
}
