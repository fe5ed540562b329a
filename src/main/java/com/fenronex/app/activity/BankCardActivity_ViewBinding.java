/*
 * Binds BankCardActivity's single CardStackView field to the stackview_main view under a root
 * view. On unbind it clears that field and the stored target; unbind works once and throws on a
 * second call.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loopeer.cardstack.CardStackView;
import com.fenronex.app.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // With only an activity given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    target.mStackView = Utils.findRequiredViewAsType(source, R.id.stackview_main, "field 'mStackView'", CardStackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStackView = null;
  }
}
