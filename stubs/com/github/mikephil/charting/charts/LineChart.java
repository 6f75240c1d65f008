// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.LineChart (that API is not
// served); written from the app's chart callers. A plain view that keeps what it is given and
// draws the points as a line with the y axis' end values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line through the values of one LineData, placed by x index. */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;
    private boolean scaleEnabled = true;
    private boolean scaleXEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /**
     * The legend is kept but never drawn by this stub, whereas MPAndroidChart draws it under the
     * chart.
     */
    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The description is kept but never drawn by this stub, unlike MPAndroidChart, which writes it
     * in a corner of the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The scale flags are only stored; this stub handles no touch, while MPAndroidChart zooms on
     * pinch when scaling is enabled.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setScaleXEnabled(boolean scaleXEnabled) {
        this.scaleXEnabled = scaleXEnabled;
    }

    /** Not animated: the chart is shown at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        int lastX = 1;
        for (Entry e : entries) {
            lo = Math.min(lo, e.getVal());
            hi = Math.max(hi, e.getVal());
            lastX = Math.max(lastX, e.getXIndex());
        }
        if (axisLeft.isStartAtZero()) lo = Math.min(lo, 0f);
        if (!Float.isNaN(axisLeft.getAxisMinValue())) lo = axisLeft.getAxisMinValue();
        if (!Float.isNaN(axisLeft.getAxisMaxValue())) hi = axisLeft.getAxisMaxValue();
        if (hi <= lo) hi = lo + 1f;

        paint.setTextSize(24f);
        float left = getPaddingLeft() + paint.measureText("000");
        float top = getPaddingTop(), right = getWidth() - getPaddingRight() - 10f;
        float bottom = getHeight() - getPaddingBottom();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(hi), getPaddingLeft(), top - paint.ascent(), paint);
        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(lo), getPaddingLeft(), bottom, paint);

        List<Integer> colors = set.getColors();
        paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(0));
        Path path = new Path();
        for (Entry e : entries) {
            float x = left + (right - left) * e.getXIndex() / lastX;
            float y = bottom - (bottom - top) * (e.getVal() - lo) / (hi - lo);
            if (path.isEmpty()) path.moveTo(x, y); else path.lineTo(x, y);
            if (set.isDrawCircles()) canvas.drawCircle(x, y, 6f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        canvas.drawPath(path, paint);
    }
}
