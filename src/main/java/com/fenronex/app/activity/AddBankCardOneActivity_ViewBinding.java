/*
 * ButterKnife binding for AddBankCardOneActivity. It attaches a click listener to tv_next that
 * calls the activity's onClick, and it binds no view fields.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class AddBankCardOneActivity_ViewBinding implements Unbinder {

    private View viewTvNext;

    private AddBankCardOneActivity target;

    @UiThread
    public AddBankCardOneActivity_ViewBinding(AddBankCardOneActivity target) {
        // The one-argument form searches the activity window's decor view, so the layout must be
        // inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardOneActivity_ViewBinding(final AddBankCardOneActivity target, View source) {
        this.target = target;

        // Throws if tv_next is absent from the layout. The view is kept in viewTvNext so unbind
        // can detach its listener.
        View view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        viewTvNext = view;
        // The debouncing listener filters repeated quick taps, so a double tap does not open
        // AddBankCardActivity twice.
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
        // Throws if unbind has already run. This class has no fields to null, so unbinding only
        // clears target and removes the listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvNext.setOnClickListener(null);
        viewTvNext = null;

    }

}
