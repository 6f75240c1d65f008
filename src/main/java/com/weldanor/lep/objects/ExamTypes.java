/*
 * Exam modes, each holding the id of a string resource from R, which getDescription returns.
 */
package com.weldanor.lep.objects;

import com.weldanor.lep.R;

public enum ExamTypes {
    NO_ANSWER(R.string.no_answer), UNTIL_CORRECT_ANSWER(R.string.until_correct_answer), WITH_ANSWERS(R.string.with_answers);

    private int description;

    ExamTypes(int description) {
        this.description = description;
    }

    public int getDescription() {
        return description;
    }


}
