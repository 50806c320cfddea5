package com.alnonor.pieviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Random;

public class PieView2 extends View {

    //所有数值
    private int[] values;
    //所有数值对应的标签
    private String[] labels;
    //所有数值的总和
    private int total;
    //数据对应颜色
    private int[] colors;

    private Paint arcPaint;
    private Paint centerTextPaint;
    private Paint dataPaint;

    private Random rand = new Random();
    private Rect centerTextBounds = new Rect();;
    private Rect textBounds = new Rect();;
    private int centerX, centerY; // 圆心坐标
    private float radius; // 饼状图的半径
    private RectF ovalBounds; // 饼状图所在矩形的位置

    private float centerTextSize = 80f;
    private float dataTextSize = 30f;
    private int centerTextColor = 0xff000000;
    private int dataTextColor = 0xff000000;
    private float circleWidth = 100f;

    public PieView2(Context context) {
        super(context);
        initPaints();
    }

    public PieView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PieView);
        centerTextSize = ta.getDimension(R.styleable.PieView_centerTextSize, centerTextSize);
        dataTextSize = ta.getDimension(R.styleable.PieView_dataTextSize, dataTextSize);
        circleWidth = ta.getDimension(R.styleable.PieView_circleWidth, circleWidth);
        centerTextColor = ta.getColor(R.styleable.PieView_centerTextColor, centerTextColor);
        dataTextColor = ta.getColor(R.styleable.PieView_dataTextColor, dataTextColor);
        ta.recycle();
        initPaints();
    }

    /** 设置数据：数值、对应的标签和颜色（同样长度），然后重画。 */
    public void setData(int[] values, String[] labels, int[] colors) {
        this.values = values;
        this.labels = labels;
        this.colors = colors;
        total = 0;
        for (int value : values) {
            total += value;
        }
        invalidate();
    }

    private void drawPie(Canvas canvas) {
        if (values == null || values.length == 0) {
            return;
        }

        float curAngle = 0;
        float totalAngle = 0;
        float sweepAngle;
        float ratio;

        for (int i = 0; i < values.length; i++) {
            ratio = (float) values[i] / total;
            if (i == values.length -1) {
                sweepAngle = (360 - totalAngle);
            } else {
                sweepAngle = 360 * ratio;
            }
            drawSector(canvas, curAngle, sweepAngle, colors[i]);
            totalAngle += sweepAngle;
            curAngle = totalAngle;
            if (values[i] > 0) {
                drawLabel(canvas, curAngle + 90 - (sweepAngle/2), i, ratio);
            }
        }
        centerTextPaint.getTextBounds("" + total, 0, ("" + total).length(), centerTextBounds);
        canvas.drawText(""+ total, centerX - centerTextBounds.width() /2,  centerY + centerTextBounds.height()/2, centerTextPaint);

    }

    private float[] pointAt(float angle) {
        float xTemp = (float) (Math.sin(Math.toRadians(angle)) * radius);
        float yTemp = (float) (Math.cos(Math.toRadians(angle)) * radius);
        return new float[] {centerX + xTemp, centerY - yTemp};
    }

    private void drawSector(Canvas canvas, float curAngle, float sweepAngle, int color) {
        arcPaint.setColor(color);
        canvas.drawArc(ovalBounds, curAngle - 0.5f, sweepAngle + 0.5f, false, arcPaint);
    }

    private void drawLabel(Canvas canvas, float angle, int index, float persent) {
        float x = pointAt(angle)[0];
        float y = pointAt(angle)[1];

        dataPaint.getTextBounds(labels[index], 0, labels[index].length(), textBounds);
        canvas.drawText(labels[index], x - textBounds.width()/2, y + textBounds.height()/2-20, dataPaint);

        String text = new DecimalFormat("0.0").format(persent * 100)+"%";
        dataPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x - textBounds.width()/2, y + textBounds.height()*2-20, dataPaint);
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(circleWidth); // 线宽
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        centerTextPaint = new Paint();
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(centerTextColor);

        dataPaint = new Paint();
        dataPaint.setStrokeWidth(2); // 线宽
        dataPaint.setTextSize(dataTextSize);
        dataPaint.setAntiAlias(true);
        dataPaint.setColor(dataTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPie(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(800, 800);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(800, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, 800);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 确定圆心
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // 半径是宽高中较小值的四分之一
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;

        // 确定饼状图所在矩形
        ovalBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }
}
