// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.PercentFormatter (that API is
// not served); written from the app's chart callers.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/** Shows a percentage with one decimal, e.g. "75.0 %". */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
