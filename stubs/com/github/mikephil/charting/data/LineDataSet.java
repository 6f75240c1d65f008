// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineDataSet (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The points of a line: their values, label, colours and drawing options. */
public class LineDataSet extends DataSet {
    private boolean drawCircles = true;
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }
}
