/*
 * Binds PostEvaluationActivity's RecyclerView field and sends clicks on iv_back and tv_sure to its
 * onClick through DebouncingOnClickListener, which ignores clicks that follow too closely. The two
 * clickable views are kept in fields so unbind can detach their listeners; unbind nulls the
 * target's field and these views, and a second call throws IllegalStateException.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class PostEvaluationActivity_ViewBinding implements Unbinder {
  private PostEvaluationActivity target;

  private View ivBackView;

  private View tvSureView;

  @UiThread
  public PostEvaluationActivity_ViewBinding(PostEvaluationActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostEvaluationActivity_ViewBinding(final PostEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent under source, so the layout must hold all
    // three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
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
    PostEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listeners stops these views from calling back into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
