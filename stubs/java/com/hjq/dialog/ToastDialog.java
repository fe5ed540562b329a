package com.hjq.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;

/**
 * Stand-in for the hjq dialog library's toast dialog (not served here): a dark box with an icon
 * for its {@link Type} and a message, built in code, that closes itself after two seconds.
 */
public final class ToastDialog {

    public enum Type {
        /** A tick. */
        FINISH
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mMessageView;
        private final float mDensity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mDensity = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * mDensity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(padding, padding, padding, padding);
            root.setMinimumWidth((int) (120 * mDensity));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * mDensity);
            root.setBackground(background);

            mMessageView = new TextView(activity);
            mMessageView.setTextColor(Color.WHITE);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMessageView.setGravity(Gravity.CENTER);
            mMessageView.setCompoundDrawablePadding((int) (10 * mDensity));
            root.addView(mMessageView);

            setContentView(root);
            setGravity(Gravity.CENTER);
        }

        public Builder setType(Type type) {
            int size = (int) (36 * mDensity);
            // The type argument is ignored in this stub: every call draws the same white tick,
            // whereas the library picks the icon that matches the given type.
            Drawable icon = new TickDrawable(3 * mDensity);
            icon.setBounds(0, 0, size, size);
            mMessageView.setCompoundDrawables(null, icon, null, null);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            mMessageView.postDelayed(this::dismiss, 2000);
            return dialog;
        }
    }

    private static final class TickDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TickDrawable(float stroke) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.15f, b.top + b.height() * 0.5f);
            path.lineTo(b.left + b.width() * 0.4f, b.top + b.height() * 0.75f);
            path.lineTo(b.left + b.width() * 0.85f, b.top + b.height() * 0.25f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
