/*
 * Collects text views and one main view, then keeps the main view's enabled state in step with
 * whether any collected view is empty. addView and setMain only store references. build registers
 * this object as the TextWatcher on each collected view and runs the first check, and every later
 * edit re-runs notifyChanged over all the views. Views added after build are still checked but are
 * not watched.
 */
package com.fenronex.app.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (e.g. a submit button) only while every added text view holds some text.
 * Usage: InputTextHelper.with(activity).addView(a).addView(b).setMain(button).build();
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;

    private InputTextHelper() {}

    /**
     * The activity argument is not used; each call returns a fresh helper with no views and no
     * main view.
     */
    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    public InputTextHelper addView(TextView view) {
        mViews.add(view);
        return this;
    }

    public InputTextHelper setMain(View view) {
        mMainView = view;
        return this;
    }

    /**
     * Starts watching the added views and sets the main view's state right away.
     */
    public InputTextHelper build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    private void notifyChanged() {
        // Before setMain there is nothing to toggle, so edits are ignored.
        if (mMainView == null) {
            return;
        }
        // With no views added the loop never runs, so the main view is enabled. With fields "ab"
        // and "", the second is empty, so the main view is disabled.
        boolean enabled = true;
        for (TextView view : mViews) {
            if (view.getText() == null || view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The changed Editable is not inspected, because the check reads every view and not only
        // the one that changed.
        notifyChanged();
    }
}
