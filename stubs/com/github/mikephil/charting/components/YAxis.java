// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.YAxis (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.LargeValueFormatter;

/** A line chart's y axis: its range (NaN while unset) and how its labels are written. */
public class YAxis {
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;
    private boolean startAtZero = true;
    private LargeValueFormatter valueFormatter = new LargeValueFormatter();

    public void setAxisMaxValue(float axisMaxValue) {
        this.axisMaxValue = axisMaxValue;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    /** With no minimum set, whether the axis reaches down to 0. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }

    public void setValueFormatter(LargeValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public LargeValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
