/*
 * Reads exams and their questions from the lep_exam and lep_question tables through the inherited
 * execute method, mapping each row to ExamData or QuestionData. A single instance is created
 * lazily from the first non-null context and returned after that. Both question queries select the
 * same fourteen columns in the same order, which the two row-mapping blocks rely on.
 * getQuestionsWithLimitForIdTerm assembles its filters, ordering and limit from its arguments and
 * one shared preference.
 */
package com.weldanor.lep.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class DB extends com.weldanor.utils.db.embeded.DB {
    private static DB instance;

    public static DB getInstance(Context context) {
        // A null context returns the existing instance, or null when none has been made yet; later
        // contexts never replace the first.
        if (instance == null && context != null) {
            instance = new DB(context);
        }
        return instance;
    }

    private DB(Context context) {
        super(context);
    }

    public ArrayList<ExamData> getListOfTermsAndYears(Context context) {
        ArrayList<ExamData> exams = new ArrayList<ExamData>();
        // try-with-resources closes the cursor even when a row mapping throws.
        try (Cursor cursor = execute(context, "SELECT e.id, e.year, e.term FROM lep_exam e;")) {
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // does not run and an empty list comes back.
            while (!cursor.isAfterLast()) {
                exams.add( new ExamData(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                cursor.moveToNext();
            }
        }
        return exams;
    }

    public ArrayList<QuestionData> getQuestions(Context context, Integer[] ids) {
        ArrayList<QuestionData> questions = new ArrayList<QuestionData>();
        // Arrays.toString turns ids {4, 9} into "[4, 9]", and the replacements make it "(4, 9)"
        // for the IN clause; with no ORDER BY, row order is not tied to the order of ids.
        try (Cursor cursor = execute(context, "SELECT q.id, e.id, e.year, e.term, q.num, q.question, q.a, q.b, q.c, q.d, q.e, q.correct, q.foto, q.canceled FROM lep_exam e, lep_question q WHERE e.id=q.id_exam  AND q.id in "
                + Arrays.toString(ids).replace("[","(").replace("]",")") )) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuestionData questionData = new QuestionData(
                        cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getInt(12) == 1 , cursor.getInt(13) == 1

                );
                questions.add(questionData);
                cursor.moveToNext();
            }
        }
        return questions;
    }

    public ArrayList<QuestionData> getQuestionsWithLimitForIdTerm(Context context, String limit, String id, Integer randomQuestionNum, boolean shuffleQuestions, Set<Integer> ids, boolean sortRandomQuestion) {
        ArrayList<QuestionData> questions = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT q.id, e.id, e.year, e.term, q.num, q.question, q.a, q.b, q.c, q.d, q.e, q.correct, q.foto, q.canceled FROM lep_exam e, lep_question q WHERE e.id=q.id_exam ");
        if (id != null) {
            sql.append("AND id_exam=").append(id).append(" ");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The preference defaults to true, so canceled questions are included unless it has been
        // switched off.
        if (!prefs.getBoolean("canceledQuestionPref", true)) {
            sql.append(" AND canceled!=1 ");
        }
        if (ids != null) {
            String idsString = Arrays.toString(ids.toArray()).replace("[", "(").replace("]", ")");
            sql.append(" AND q.id in ").append(idsString);
        }
        if (shuffleQuestions) {
            // Random order takes precedence; sortRandomQuestion is ignored when shuffleQuestions
            // is true.
            sql.append(" ORDER BY RANDOM() ");
        } else {
            if (sortRandomQuestion && ids != null && !ids.isEmpty()) {
                // Ranks rows by the set's iteration position: ids iterating 7 then 3 give WHEN 7
                // THEN 1 WHEN 3 THEN 2 ELSE 3, so 7 comes first, then 3, with q.id breaking ties.
                sql.append("ORDER BY CASE q.id ");
                int index = 1;
                for(Integer qId: ids) {
                    sql.append(" WHEN ").append(qId.intValue()).append(" THEN ").append(index).append(" ");
                    index++;
                }
                sql.append(" ELSE ").append( index).append(" END, q.id ");
            }
        }
        // randomQuestionNum only switches the limit on; the row count itself comes from the limit
        // string.
        if (randomQuestionNum != null && !limit.isEmpty()) {
            sql.append("LIMIT ").append(limit).append(" ");
        }
        try (Cursor cursor = execute(context, sql.toString())) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuestionData questionData = new QuestionData(
                        cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getInt(12) == 1 , cursor.getInt(13) == 1

                );
                questions.add(questionData);
                cursor.moveToNext();
            }
        }
        return questions;
    }
}
