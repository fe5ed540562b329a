/*
 * Lazy fragment on the fragment_live_hot layout with no title; initView and initData do nothing,
 * so the layout is shown with no content set up by this class.
 */
package com.fenronex.app.fragment;

import com.fenronex.app.R;
import com.fenronex.app.common.MyLazyFragment;

/**
 * 购物首页
 */
public class ShoppingHomeFragment extends MyLazyFragment {

  public static ShoppingHomeFragment newInstance() {
    ShoppingHomeFragment fragment = new ShoppingHomeFragment();
    return fragment;
  }
  @Override protected int getLayoutId() {
    return R.layout.fragment_live_hot;
  }

  @Override protected void initView() {

  }
  @Override protected void initData() {

  }

  @Override
  protected int getTitleId() {
    return 0;
  }
}
