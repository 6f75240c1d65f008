// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.Legend (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.components;

/** A chart's legend; it is only switched on or off. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
