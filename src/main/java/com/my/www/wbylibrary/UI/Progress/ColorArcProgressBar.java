package com.my.www.wbylibrary.UI.Progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 彩色圆弧仪表：270 度底弧，按当前值画渐变进度弧，中间显示数值
 */
public class ColorArcProgressBar extends View {
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.GREEN};

    private static final float MAX_VALUES = 100;
    private float curValues = 0;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public ColorArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(6 * density);
        bgPaint.setColor(Color.parseColor("#dddddd"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * 设置当前值（超出 0..100 时按边界画弧，数值照常显示）
     */
    public void setCurrentValues(float currentValues) {
        curValues = currentValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        float ratio = Math.max(0, Math.min(1, curValues / MAX_VALUES));
        SweepGradient gradient = new SweepGradient(cx, cy, COLORS, null);
        canvas.save();
        canvas.rotate(START_ANGLE - 5, cx, cy);// 渐变从弧的起点开始
        progressPaint.setShader(gradient);
        canvas.drawArc(arcRect, 5, SWEEP_ANGLE * ratio, false, progressPaint);
        canvas.restore();
        textPaint.setTextSize(size / 4);
        String text = curValues == (int) curValues ? String.valueOf((int) curValues) : String.valueOf(curValues);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
