/*
 * Application subclass holding objects shared across the program: a QuestionAdapter, a list of
 * AnsweredQuestion taken from history, and a map from String keys to maps of Long to Float. Each
 * field is null until its setter is called, and the getters return the stored object itself.
 */
package com.weldanor.lep.utils;

import com.weldanor.lep.adapters.QuestionAdapter;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.utils.TrackingApplication;

import java.util.ArrayList;
import java.util.TreeMap;

public class Globals extends TrackingApplication {
    private QuestionAdapter adapter;
    private ArrayList<AnsweredQuestion> questionsFromHistory;
    /**
     * TreeMap keeps both the outer String keys and the inner Long keys sorted when iterated.
     */
    private TreeMap<String, TreeMap<Long, Float>> percentages;

    public QuestionAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(QuestionAdapter adapter) {
        this.adapter = adapter;
    }

    public ArrayList<AnsweredQuestion> getQuestionsFromHistory() {
        return questionsFromHistory;
    }

    public void setQuestionsFromHistory(ArrayList<AnsweredQuestion> questionsFromHistory) {
        this.questionsFromHistory = questionsFromHistory;
    }

    public TreeMap<String, TreeMap<Long, Float>> getPercentages() {
        return percentages;
    }

    public void setPercentages(TreeMap<String, TreeMap<Long, Float>> percentages) {
        this.percentages = percentages;
    }
}
