/*
 * Keeps a set of favourite question numbers in the private SharedPreferences file LEP, under the
 * key FAVOURITIES. The set is stored as one string in which each number is followed by #, so {3,
 * 7} becomes 3#7# in some order. addFavourite and remFavourite each read and parse that string,
 * change the set, write it back with commit, and then clear the static cache. getFavourites fills
 * the cache on first use, and isFavourite checks membership against it.
 */
package com.weldanor.lep.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class FavUtils {

    public static final String LEP = "LEP";
    public static final String FAVOURITIES = "FAVOURITIES";
    public static final String SEPARATOR = "#";
    /**
     * Cached copy of the stored set, shared by all callers; null means it must be reread from
     * preferences.
     */
    private static Set<Integer> fav = null;

    public static void addFavourite(Context context, int q) {

        SharedPreferences settings = context.getSharedPreferences(LEP, Context.MODE_PRIVATE);
        String spValue = settings.getString(FAVOURITIES, "");
        Set<Integer> intValue = parseSP(spValue);
        intValue.add(q);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(FAVOURITIES, createSP(intValue));
        // commit writes synchronously, so the cache cleared next is refilled only from the new
        // value.
        editor.commit();
        fav = null;
    }

    public static void remFavourite(Context context, int q) {
        SharedPreferences settings = context.getSharedPreferences(LEP, Context.MODE_PRIVATE);
        String spValue = settings.getString(FAVOURITIES, "");
        Set<Integer> intValue = parseSP(spValue);
        intValue.remove(q);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(FAVOURITIES, createSP(intValue));
        editor.commit();
        fav = null;
    }

    public static void setFavourite(Context context, int q, boolean add) {
        if (add) {
            addFavourite(context, q);
        } else {
            remFavourite(context, q);
        }
    }

    public static Set<Integer> getFavourites(Context context) {
        if(fav != null){
            // Returns the cached set itself, so a caller that changes it changes what later calls
            // see until the next add or remove.
            return fav;
        } else {
            SharedPreferences settings = context.getSharedPreferences(LEP, Context.MODE_PRIVATE);
            String spValue = settings.getString(FAVOURITIES, "");
            fav = parseSP(spValue);
            return fav;
        }
    }

    private static Set<Integer> parseSP(String spValue) {
        // split drops trailing empty pieces, so 3#7# gives 3 and 7. An empty string gives one
        // empty piece, which isBlank skips below.
        String[] s = spValue.split(SEPARATOR);
        Set<Integer> intValue = new HashSet<Integer>();
        // The try encloses the whole loop, so the first bad piece stops parsing and only the
        // numbers before it are kept.
        try {
            for (String i : s) {
                if (!StringUtils.isBlank(i)) {
                    intValue.add(Integer.valueOf(i));
                }
            }
        } catch (NumberFormatException e) {
            Log.e(FAVOURITIES, "invalid favourities data");
        }
        return intValue;
    }

    private static String createSP(Set<Integer> intValue) {
        StringBuilder b = new StringBuilder();

        for (Iterator<Integer> iterator = intValue.iterator(); iterator.hasNext(); ) {
            b.append(iterator.next());
            b.append(SEPARATOR);

        }
        return b.toString();
    }

    public static boolean isFavourite(Context context, int q) {
        Set<Integer> fav = getFavourites(context);
        return fav.contains(q);
    }
}
