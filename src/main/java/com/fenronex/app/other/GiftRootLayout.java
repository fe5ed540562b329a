/*
 * Stacks notice lines vertically, each one a TextView on a rounded translucent background that
 * shows the entity's text. loadGift evicts from the top until fewer than MAX_SHOWN lines remain
 * and appends the new line. It then slides the line in from one screen width to the left and posts
 * a fade-out that removes the line SHOW_TIME ms later.
 */
package com.fenronex.app.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenronex.app.entity.LiveGiftEntity;

/**
 * The banner area of the live room: each loaded entry (welcome, viewing or buying notices) is
 * shown as a line that slides in from the left, stays for a few seconds and fades out. At most
 * {@link #MAX_SHOWN} lines are shown; a new one pushes out the oldest.
 */
public class GiftRootLayout extends LinearLayout {

    private static final int MAX_SHOWN = 2;
    /**
     * Milliseconds after a line is added before its fade starts; the 300 ms slide-in runs within
     * this time.
     */
    private static final long SHOW_TIME = 3000;
    private static final long ANIM_TIME = 300;

    public GiftRootLayout(Context context) {
        this(context, null);
    }

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void loadGift(LiveGiftEntity gift) {
        // This is a loop, not a single check, so eviction goes on until there is room. With two
        // lines shown, the top one is removed, leaving one, and the new line makes two again.
        while (getChildCount() >= MAX_SHOWN) {
            View oldest = getChildAt(0);
            // A cancelled ViewPropertyAnimator does not run its end action, so an evicted line's
            // fade cannot call removeView later through that path.
            oldest.animate().cancel();
            removeView(oldest);
        }
        final TextView view = createView(gift);
        addView(view);
        // The offset is the full screen width in pixels, so the line starts off the left edge.
        float distance = getResources().getDisplayMetrics().widthPixels;
        view.setTranslationX(-distance);
        view.animate().translationX(0).setDuration(ANIM_TIME).start();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(0).setDuration(ANIM_TIME).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the faded line frees a slot, so later loadGift calls evict
                        // nothing while fewer than two lines remain.
                        removeView(view);
                    }
                }).start();
            }
        }, SHOW_TIME);
    }

    private TextView createView(LiveGiftEntity gift) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setText(gift.getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setSingleLine(true);
        // Padding in px is 10 dp sideways and 4 dp above and below, for example 20 and 8 at
        // density 2. The 4 dp value also becomes the top margin that spaces the lines.
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0x66, about 40% opacity, so the video stays visible behind the text.
        background.setColor(0x66000000);
        background.setCornerRadius(12 * density);
        view.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = v;
        view.setLayoutParams(params);
        return view;
    }
}
