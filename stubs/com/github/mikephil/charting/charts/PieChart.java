// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.PieChart (that API is not
// served); written from the app's chart callers. A plain view that keeps what it is given and
// draws the slices as a ring with the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

/** A pie (or ring) of the values of one PieData. */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description;
    private String centerText;
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean holeColorTransparent;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;
    private int[] highlighted;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    /** Size in sp. */
    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    /** A transparent hole shows what is behind the chart; otherwise it is filled white. */
    public void setHoleColorTransparent(boolean holeColorTransparent) {
        this.holeColorTransparent = holeColorTransparent;
    }

    /** Radius of the hole in percent of the chart's radius. */
    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    /** X indices of the slices to highlight; null highlights none. */
    public void highlightValues(int[] xIndices) {
        this.highlighted = xIndices;
    }

    /** Not animated: the chart is shown at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        float sum = data == null ? 0f : data.getYValueSum();
        if (sum > 0) {
            List<Entry> entries = data.getDataSet().getEntries();
            List<Integer> colors = data.getDataSet().getColors();
            float mid = (r + inner) / 2f, start = rotationAngle;
            RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r - inner);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * entries.get(i).getVal() / sum;
                paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawArc(oval, start, sweep, false, paint);
                start += sweep;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawHole && !holeColorTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        if (centerText != null) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerTextSize,
                    getResources().getDisplayMetrics()));
            canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
