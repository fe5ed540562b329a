/*
 * Wires LoginActivity's title bar, phone field and commit button, and routes clicks on the commit
 * button and the three third-party icons to its onClick. Each clicked view is kept in a field so
 * unbind can remove its listener and drop the reference.
 */
package com.fenronex.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four view fields exist only so unbind can detach the click listeners.
   */
  private View viewBtnLoginCommit;

  private View viewIvLoginQq;

  private View viewIvLoginWx;

  private View viewIvLoginWb;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only an activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_login_title, "field 'mTitleBar'", TitleBar.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneView'", EditText.class);
    // The commit button serves both a field and the click method, so it is found once, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_login_commit, "field 'mCommitView'", Button.class);
    viewBtnLoginCommit = view;
    // Clicks go through DebouncingOnClickListener, which calls doClick, and from there
    // LoginActivity.onClick gets the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three icons are bound for the click method alone; no field of LoginActivity holds them.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
    viewIvLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "method 'onClick'");
    viewIvLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhoneView = null;
    target.mCommitView = null;

    // Listeners are removed before the references are dropped, so a tap after unbinding no longer
    // calls the cleared activity.
    viewBtnLoginCommit.setOnClickListener(null);
    viewBtnLoginCommit = null;
    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;
    viewIvLoginWx.setOnClickListener(null);
    viewIvLoginWx = null;
    viewIvLoginWb.setOnClickListener(null);
    viewIvLoginWb = null;
  }
}
