// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.DataSet (that API is not
// served): what the pie's and the line's data sets share; written from the app's chart callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Values with a label, drawn in the given colours. */
public abstract class DataSet {
    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    protected DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Colours in entry order (a line is drawn in the first). */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
