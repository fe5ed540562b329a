/*
 * ButterKnife binding for AddBankCardActivity. It fills mStart and makes rl_start forward its
 * clicks to the activity's onClick, and unbind reverses both steps.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    private View viewRlStart;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // The one-argument form searches the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        // Throws if tv_start is missing or is not a TextView, and the quoted description names the
        // field in the message.
        target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", TextView.class);

        // rl_start has no field of its own. The view is kept in viewRlStart only so unbind can
        // remove its listener later.
        View view = Utils.findRequiredView(source, R.id.rl_start, "method 'onClick'");
        viewRlStart = view;
        // The debouncing listener filters rapid repeated taps, so quick double taps do not stack
        // several type dialogs.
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
        // A second call throws because target was nulled by the first. Clearing the listener drops
        // the listener's captured reference to the activity.
        AddBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStart = null;

        viewRlStart.setOnClickListener(null);
        viewRlStart = null;

    }
}
