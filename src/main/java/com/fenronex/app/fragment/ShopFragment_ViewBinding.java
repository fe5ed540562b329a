/*
 * Connects ShopFragment to its layout. The constructor looks up the tab layout, pager and cart
 * badge and stores them in the fragment's fields. It also sends clicks on the cart row and the
 * search box to onclick. unbind reverses all of this, and a second call throws.
 */
package com.fenronex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronex.app.R;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewRlCart;
    private View viewMainFragmentSearch;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field or method if the view is missing or has
        // the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mCarNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onclick'");
        viewRlCart = view;
        // The debouncing listener lets one click through and drops quick repeats, so a double tap
        // does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_fragment_search, "method 'onclick'");
        viewMainFragmentSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        // Clearing target first makes a second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCarNumber = null;

        // The listeners are removed because each one holds the fragment and would keep it alive.
        viewRlCart.setOnClickListener(null);
        viewRlCart = null;
        viewMainFragmentSearch.setOnClickListener(null);
        viewMainFragmentSearch = null;
    }
}
