// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.PieDataSet (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie: their values, label, colours and drawing options. */
public class PieDataSet extends DataSet {
    private float sliceSpace;
    private float selectionShift;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
