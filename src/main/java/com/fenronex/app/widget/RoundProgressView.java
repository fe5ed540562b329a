/*
 * Draws a circular progress control: a background fill, a full ring, a small rounded square in the
 * centre, and a progress arc over the ring that starts at twelve o'clock and runs clockwise. The
 * radius and stroke width come from XML attributes or default to 40dp and radius / 10. onMeasure
 * fixes the size and derives showRadius, which onDraw then uses for both the ring and the arc.
 * setPercentage triggers a redraw, while the state value only changes the ring colour at the next
 * draw.
 */
package com.fenronex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenronex.app.R;
import com.fenronex.app.utils.DpUtil;
import com.fenronex.app.utils.ResourcesUtil;

/**
 * 圆环进度条
 */

public class RoundProgressView extends View {

    private int bgColor = 0; //控件背景颜色
    private int roundPressColor;//暂停位置填充圆角颜色
    private int roundDefaultColor = Color.WHITE;//默认位置填充圆角颜色
    private int progressColor = Color.parseColor("#FFEA00");//控件进度条颜色
    private Paint mPaint;
    private float percentage;//控件进度
    private int progressWidth;//进度条宽度
    private int radius;//控件半径
    private int showRadius;//内圆半径
    /**
     * Any value other than 0 selects roundPressColor for the ring.
     */
    private int state;//0为默认状态，1为记录暂停位置状态
    private Context context;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_HARDWARE, null); // 本View使用硬件层
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
            // Without attrs, the colors keep their field initializers.
            bgColor = ta.getColor(R.styleable.RoundProgressView_bgColor, 0);// 默认背景色透明
            roundDefaultColor = ta.getColor(R.styleable.RoundProgressView_roundColor, Color.WHITE);
            progressColor = ta.getColor(R.styleable.RoundProgressView_progressColor, Color.parseColor("#FF3344"));
            // getDimension returns pixels as a float, and the cast drops the fraction.
            radius = (int) ta.getDimension(R.styleable.RoundProgressView_roundRadius, DpUtil.dp2px(context, 40));
            // Defaults to a tenth of the radius, so a 120 px radius gives a 12 px stroke.
            progressWidth = (int) ta.getDimension(R.styleable.RoundProgressView_progressWidth, radius / 10);
        } else {
            radius = DpUtil.dp2px(context, 40);
            progressWidth = radius / 10;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        roundPressColor = ResourcesUtil.getColor(R.color.white);
    }

    public float getPercentage() {
        return percentage;
    }


    /**
     * 设置进度百分比
     *
     * @param percentage 百分比 0.00 -1.00
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs and padding are ignored, so a 120 px radius always measures 240 x 240.
        setMeasuredDimension(radius * 2, radius * 2);
        // Keeps the stroke inside the view: with radius 120 and width 12, showRadius = 120 - 6 - 1
        // = 113, so the stroke's outer edge sits at 119.
        showRadius = radius - progressWidth / 2 - progressWidth / 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The save and restore pair undoes the padding translate, so it does not build up across
        // draws.
        canvas.save();
        canvas.drawColor(bgColor);//1.绘制背景
        //平移画布
        canvas.translate(getPaddingLeft(), getPaddingTop());

        //2.绘制内部圆角
        mPaint.setStyle(Paint.Style.STROKE);

        if (state == 0) {
            mPaint.setColor(roundDefaultColor);
        } else {
            mPaint.setColor(roundPressColor);
        }
        mPaint.setStrokeWidth(progressWidth);
        canvas.drawCircle(radius, radius, showRadius, mPaint);


        // The square's half side is radius / 8 * 3 in integer arithmetic (radius 120 gives 45, a
        // 90 px square), with 4dp corners, and it is filled in the ring colour still set on the
        // paint.
        mPaint.setStyle(Paint.Style.FILL);
        // 指定圆角的范围
        canvas.drawRoundRect(new RectF(radius - (radius / 8 * 3), radius - (radius / 8 * 3), radius + (radius / 8 * 3), radius + (radius / 8 * 3)), DpUtil.dp2px(context, 4), DpUtil.dp2px(context, 4), mPaint);
        //3.绘制圆弧进度条
        mPaint.setColor(progressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
        // A fraction from 0 to 1 becomes degrees; for example, 0.25 sweeps 90 degrees.
        float angle = percentage * 360;
        // The oval is inset by width / 2 + width / 10 on each side, 7 px in the 120 / 12 example,
        // which gives it radius showRadius around the centre so the arc lies exactly on the ring;
        // -90 starts it at the top.
        canvas.drawArc(new RectF(progressWidth / 2 + progressWidth / 10, progressWidth / 2 + progressWidth / 10, showRadius * 2 + progressWidth / 2 + progressWidth / 10, showRadius * 2 + progressWidth / 2 + progressWidth / 10), -90, angle, false, mPaint);

        canvas.restore();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
