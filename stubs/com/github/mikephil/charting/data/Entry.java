// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.Entry (that API is not served);
// written from the app's chart callers.
package com.github.mikephil.charting.data;

/** One chart value at an x index. */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
