// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineDataSet (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The points of a line: their values, label, colours and drawing options. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawCircles = true;
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Colours of the line; the first one draws it. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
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
