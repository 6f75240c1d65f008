// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineData (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** A line chart's x labels and its one data set, with how values are shown. */
public class LineData {
    private final List<String> xVals;
    private final LineDataSet dataSet;
    private float valueTextSize;
    private int valueTextColor;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
