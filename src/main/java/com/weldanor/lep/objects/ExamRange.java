/*
 * Exam scopes, each carrying a fixed integer id returned by getId: 1, -1 and 0.
 */
package com.weldanor.lep.objects;

public enum ExamRange {
    TERM_EXAM(1), FULL_EXAM(-1), FAVOURITIES_EXAM(0);

    private int id;

    ExamRange(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
