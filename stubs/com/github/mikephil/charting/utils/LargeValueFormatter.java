// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.LargeValueFormatter (that API
// is not served); written from the app's chart callers.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/** Shows axis values shortly: 110 as "110", 1500 as "1.5k", 2000000 as "2M". */
public class LargeValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "M", "G"};
    private final DecimalFormat format = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIXES.length - 1) {
            v /= 1000;
            i++;
        }
        return format.format(v) + SUFFIXES[i];
    }
}
