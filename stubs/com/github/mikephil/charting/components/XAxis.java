// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.XAxis (that API is not
// served); written from the app's chart callers.
package com.github.mikephil.charting.components;

/** How a line chart's x axis and its labels are laid out. */
public class XAxis {

    /** Where the x axis labels go. */
    public enum XAxisPosition { BOTTOM }

    private boolean drawLabels = true;
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int spaceBetweenLabels;
    private boolean avoidFirstLastClipping;

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }
}
