// Stand-in for the maker's library class com.weldanor.utils.Utils, written from its callers.
package com.weldanor.utils;

import android.content.Context;

import java.util.Locale;

public final class Utils {
    /** Polish locale for formatted numbers. */
    public static final Locale PL = new Locale("pl", "PL");

    private Utils() {
    }

    /** A tablet is a screen whose smallest width is at least 600 dp (the sw600dp layouts). */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
