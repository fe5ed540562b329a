/*
 * Binds SettingActivity's layout to its fields and click handler in ButterKnife's generated form.
 * The constructor finds each view by id, assigns the ImageView and the seven SettingBar fields,
 * and routes clicks on nine views to SettingActivity.onClick, which switches on the view id. It
 * keeps the clickable views so unbind can detach their listeners; unbind also nulls the activity's
 * bound fields and may run only once.
 */
package com.fenronex.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.SettingBar;
import com.fenronex.app.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View nameView;
  private View genderView;
  private View birthdayView;
  private View cityView;
  private View phoneView;
  private View signatureView;
  private View addressView;
  private View rlHeadView;
  private View tvOutView;

  /**
   * Binds against the window's decor view, so every id must exist in the content set by the
   * activity.
   */
  @UiThread public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sb_name, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.sb_name, "field 'mName'", SettingBar.class);
    nameView = view;
    // DebouncingOnClickListener drops a repeated click until the current one has been handled,
    // then calls doClick, which hands the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_gender, "field 'mGender' and method 'onClick'");
    target.mGender = Utils.castView(view, R.id.sb_gender, "field 'mGender'", SettingBar.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_birthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = Utils.castView(view, R.id.sb_birthday, "field 'mBirthday'", SettingBar.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_city, "field 'mCity' and method 'onClick'");
    target.mCity = Utils.castView(view, R.id.sb_city, "field 'mCity'", SettingBar.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.sb_phone, "field 'mPhone'", SettingBar.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_signature, "field 'mSignature' and method 'onClick'");
    target.mSignature = Utils.castView(view, R.id.sb_signature, "field 'mSignature'", SettingBar.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.sb_address, "field 'mAddress'", SettingBar.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_head and tv_out have click handling only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'onClick'");
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and clears each stored listener so no view keeps a reference
   * to the activity.
   */
  @Override public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mName = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mCity = null;
    target.mPhone = null;
    target.mSignature = null;
    target.mAddress = null;

    nameView.setOnClickListener(null);
    nameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
  }
}
