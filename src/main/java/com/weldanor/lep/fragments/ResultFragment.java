/*
 * Shows the outcome of a finished exam as a pie chart of correct against wrong answers, with
 * counts and timings, and lets the user open the answered questions for review. onCreateView reads
 * the year, term, favourites flag and elapsed time from the arguments. It takes the questions
 * either from the history list held by the application object or from the current adapter, tallies
 * them into yData, and then calls addData, which turns that array into the chart. The
 * questionsFromHistory field picks the question source, is passed on as the "history" flag to the
 * review list, and decides in onBackPressed whether going back rebuilds the years screen or only
 * clears that list.
 */
package com.weldanor.lep.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ResultFragment extends BaseFragment {

    //to put data in chart
    private final float[] yData = new float[2];
    /**
     * Two empty labels, one per slice, paired by index with yData in addData; slice text is turned
     * off, so they are never drawn.
     */
    private final String[] xData = {"", ""};
    private PieChart chart;
    /**
     * Non-null only when the fragment was opened with the "history" argument set; otherwise the
     * questions come from the global adapter.
     */
    private ArrayList<AnsweredQuestion> questionsFromHistory;

    public static ResultFragment newInstace(Bundle args) {
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is enabled only on tablets; without an activity, or on a phone, the
        // method returns before enabling it.
        if (getActivity() == null || !Utils.isTablet(getActivity())) return;
        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity act = (NavigateActivity) getActivity();
        // On phones the navigation control turns into a back arrow, and LepYearsActivity is told
        // that this fragment is the one now visible.
        if (act != null && !Utils.isTablet(act)) act.showNavigationAsArrow(true);
        if (act instanceof LepYearsActivity) ((LepYearsActivity) act).setVisibleFragment(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_result, container, false);


        //get arguments
        final Bundle bundle = getArguments();

        //get global variables
        final Globals globalVariable = (Globals) getActivity().getApplication();

        //get year and term
        final String year = bundle.getString("year");
        final String term = bundle.getString("term");
        final boolean isFavouritesExam = bundle.getBoolean("from_favourities");
        final long time = bundle.getLong("time");

        // Left null unless the "history" flag is true, which makes the question list below fall
        // back to the adapter's data.
        if (bundle.getBoolean("history"))
            questionsFromHistory = globalVariable.getQuestionsFromHistory();

        /*
        * chart configuration
        * */
        chart = rootView.findViewById(R.id.result_chart);

        //show presentage
        chart.setUsePercentValues(true);

        //to do not show description textview
        chart.setDescription("");

        //make chart circle
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        // The hole takes 70 percent of the radius, leaving a thin ring around the centre text that
        // shows the correct percentage.
        chart.setHoleRadius(70f);

        //make chart rotary
        chart.setRotationAngle(270f);
        chart.setRotationEnabled(true);

        //do not show legend
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        //set year result and term result
        TextView yearAndTerm = rootView.findViewById(R.id.yearAndTerm);
        // Title priority: a given year shows "year term", otherwise a favourites exam shows the
        // favourites string, otherwise the "all" string.
        if (year != null) yearAndTerm.setText(String.format("%s %s", year, term));
        else if (isFavouritesExam) yearAndTerm.setText(getString(R.string.favourities));
        else yearAndTerm.setText(getString(R.string.all));

        int correctCount = 0, wrongCount = 0;

        final ArrayList<AnsweredQuestion> questions = questionsFromHistory == null ?
                globalVariable.getAdapter().getQuestionData() : questionsFromHistory;

        //set count of correct and wrong questions
        for (AnsweredQuestion question : questions) {
            // A question counts as correct when its correct-answer value contains the given
            // answer; every other case, an unanswered one included, counts as wrong.
            if (question.getCorrectAnswer().contains(question.getAnswer())) correctCount++;
            else wrongCount++;
        }

        //add data to chart
        yData[0] = correctCount;
        // yData must be filled before addData runs, because addData reads this field rather than
        // taking parameters.
        yData[1] = wrongCount;

        //set data to chart
        addData();

        //show correct and wrong answers using textview
        TextView txt = rootView.findViewById(R.id.correctCount);
        txt.setText(String.valueOf(correctCount));

        txt = rootView.findViewById(R.id.wrongCount);
        txt.setText(String.valueOf(wrongCount));

        // Equals the number of questions in the list, since each question adds to exactly one of
        // the two counters.
        int questionsCount = correctCount + wrongCount;

        txt = rootView.findViewById(R.id.questionsCountCount);
        txt.setText(String.valueOf(questionsCount));


        // The elapsed time is divided by 1000 with integer truncation, e.g. 95500 gives 95 s.
        long second = time / 1000;

        txt = rootView.findViewById(R.id.timeCount);
        txt.setText(String.format(Utils.PL, "%d s.", second));

        txt = rootView.findViewById(R.id.averageTimeCount);
        // Integer division, so 95 s over 40 questions shows 2 s; the zero check avoids an
        // ArithmeticException when the list is empty.
        long averageTime = questionsCount == 0 ? 0 : second / questionsCount;
        txt.setText(String.format(Utils.PL, "%d s.", averageTime));

        /*
        * button to show list of questions with marked correct and wrong answers
        * */
        Button showQuestionsButton = rootView.findViewById(R.id.showQuestionsButton);
        showQuestionsButton.setOnClickListener(v -> {
            // Read at click time, so after onBackPressed has cleared the history list a click no
            // longer sends the history flag.
            final boolean isHistory = questionsFromHistory != null;

            Bundle args = new Bundle();
            args.putBoolean("isExam", true);

            args.putString("year", year);
            args.putString("term", term);

            //do not randomize questions
            args.putBoolean("randomQuestion", false);

            //do not randomize answers
            args.putBoolean("randomAnswers", false);

            //tel listofQuestionFragment that is exam result
            args.putBoolean("isResult", true);
            args.putBoolean("from_favourities", isFavouritesExam);

            args.putInt("questionsCount", questionsCount);

            // The key is only added when true; a reader using getBoolean then gets false by
            // default for a normal exam.
            if (isHistory)
                args.putBoolean("history", isHistory);

            ListOfQuestionsFragment fragment = ListOfQuestionsFragment.newInstace(args);
            ((NavigateActivity) getActivity()).navigate(fragment, NavigationLevel.SECOND);
        });

        return rootView;

    }


    /**
     * Builds one entry per yData index, with index 0 for correct and 1 for wrong, and adds colours
     * in the same order so each slice gets its colour. With 30 correct and 10 wrong the centre
     * reads 75 %.
     */
    private void addData() {
        ArrayList<Entry> yValues = new ArrayList<>();
        //add each y value with coresponding x value to list
        for (int i = 0; i < yData.length; i++) {
            yValues.add(new Entry(yData[i], i));
        }

        ArrayList<String> xVals = new ArrayList<>();
        Collections.addAll(xVals, xData);

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        Integer correctColor = ContextCompat.getColor(getActivity(), R.color.correct_answer);
        Integer wrongColor = ContextCompat.getColor(getActivity(), R.color.wrong_answer);
        colors.add(correctColor);
        colors.add(wrongColor);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        PercentFormatter percentFormatter = new PercentFormatter();
        data.setValueFormatter(percentFormatter);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // The centre text is computed by hand from the first (correct) entry and the data's value
        // sum, e.g. 30 / 40 gives 75, then formatted with the same percent formatter as the
        // values.
        String correctPercentage = percentFormatter.getFormattedValue(getPercentOfTotal(yValues.get(0).getVal(), data));
        chart.setCenterText(correctPercentage);
        chart.setCenterTextColor(Color.WHITE);
        chart.setCenterTextSize(20);

        chart.setDrawSliceText(false);
        chart.setData(data);
        // Animates the slices over 2000 ms along the x direction.
        chart.animateX(2000);

        // Slice values are hidden after the data is set, so the centre text is the only number
        // drawn on the chart.
        dataSet.setDrawValues(false);
        chart.highlightValues(null);
        chart.invalidate();
    }


    @Override
    public void onBackPressed() {
        // A normal exam result goes back to the years screen at the first level, carrying the exam
        // data held statically by LepYearsActivity.
        if (questionsFromHistory == null) {

            Bundle bundle = new Bundle();

            //pass exam data to lep year fragment thru bundle
            bundle.putSerializable("ExamDatas", LepYearsActivity.examDatas);

            bundle.putBoolean("isExam", true);
            LepYearsFragment fragment = LepYearsFragment.newInstace(bundle);
            if (getActivity() != null)
                ((NavigateActivity) getActivity()).navigate(fragment, NavigationLevel.FIRST);
        } else {
            // For a result opened from history, only the history list is cleared and no navigation
            // happens here.
            questionsFromHistory = null;
        }
    }

    //to get percentage of total
    private float getPercentOfTotal(float val, PieData data) {
        // The sum of all slice values is the total question count, e.g. 30 / 40 * 100 = 75; with
        // no questions it is 0 %.
        float yValueSum = data.getYValueSum();
        return yValueSum == 0 ? 0 : (val / yValueSum) * 100;
    }


}
