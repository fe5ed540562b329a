/*
 * Binds the views of a LoginCodeActivity layout into the activity's fields. Clicks on the
 * user-protocol text, the privacy-protocol text and the commit button all go to the activity's
 * single onClick(View). The constructor finds each view by id under the source view and assigns
 * it. The three clickable views are also kept here so that unbind can detach their listeners.
 * unbind is meant to run once after construction: it nulls the activity's fields and detaches the
 * listeners, and a second call throws.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.CountdownView;
import com.fenronex.app.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field for the same view
   * is cleared separately.
   */
  private View viewTvUserProtocol;

  private View viewTvPrivacyProtocol;

  private View viewBtnLoginCommit;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the error
    // message names the field.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_code_title, "field 'mTitleBar'", TitleBar.class);
    target.mLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mLoginCode'", EditText.class);
    target.mLoginCountdown = Utils.findRequiredViewAsType(source, R.id.cv_login_countdown, "field 'mLoginCountdown'", CountdownView.class);
    // The clickable view is found once as a plain View and then cast for the field, so the
    // listener and the remembered reference are the same instance as the field.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mUserProtocol' and method 'onClick'");
    target.mUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mUserProtocol'", TextView.class);
    viewTvUserProtocol = view;
    // The debouncing listener drops rapid repeat clicks. All three views forward to the same
    // onClick, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "field 'mPrivacyProtocol' and method 'onClick'");
    target.mPrivacyProtocol = Utils.castView(view, R.id.tv_privacy_protocol, "field 'mPrivacyProtocol'", TextView.class);
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_login_commit, "field 'mCommitView'", Button.class);
    viewBtnLoginCommit = view;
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
    // target is copied to a local and cleared before anything else, so a repeat call fails the
    // null check instead of touching fields that are already cleared.
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTitleBar = null;
    target.mLoginCode = null;
    target.mLoginCountdown = null;
    target.mUserProtocol = null;
    target.mPrivacyProtocol = null;
    target.mCommitView = null;

    // These three fields are non-null here because the constructor either sets all of them or
    // throws before unbind can exist.
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
    viewBtnLoginCommit.setOnClickListener(null);
    viewBtnLoginCommit = null;
  }
}
