/*
 * Answer letters plus X and NONE; createAnswer returns the constant whose name exactly equals the
 * text, and X for anything else, including null.
 */
package com.weldanor.lep.objects;

public enum Answer {
    A, B, C, D, E, X, NONE;

    public static Answer createAnswer(String text) {
        for (Answer ans : values()) {
            if (ans.toString().equals(text)) {
                return ans;
            }
        }
        return X;
    }
}
