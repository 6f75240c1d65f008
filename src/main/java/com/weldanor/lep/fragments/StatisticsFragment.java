/*
 * Plots stored exam results as one line chart per result set, each under a title text view, inside
 * the layout's vertical container. onCreateView reads a map from the application object that is
 * keyed by set name and whose values map timestamps to percentages. Because both levels are
 * TreeMaps, the sets appear in key order and the points appear in time order. If the map is null,
 * a dialog asks the user to take an exam and the empty layout is returned. For each non-empty set
 * the method builds matching arrays of date labels and values and hands them to addData, which
 * wraps them into LineData for that chart.
 */
package com.weldanor.lep.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StatisticsFragment extends BaseFragment {

    public static StatisticsFragment newInstace(Bundle args) {
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity act = (NavigateActivity) getActivity();
        // On phones the navigation control turns into a back arrow, and LepYearsActivity records
        // this fragment as the visible one.
        if (act != null && !Utils.isTablet(act)) act.showNavigationAsArrow(true);
        if (act instanceof LepYearsActivity) ((LepYearsActivity) act).setVisibleFragment(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);

        final Globals globalVariable = (Globals) getActivity().getApplication();

        LinearLayout linearLayout = rootView.findViewById(R.id.statistics_layout);

        final TreeMap<String, TreeMap<Long, Float>> allPercentages = globalVariable.getPercentages();
        // With no stored results at all, an informational dialog is shown and the view is returned
        // without any charts.
        if (allPercentages == null) {


            FragmentDialogUtil.TextDialog textDialog = new FragmentDialogUtil.TextDialog();
            Bundle args = new Bundle();
            args.putString("TITLE", getString(R.string.no_data));
            args.putString("TEXT", getString(R.string.do_exam));
            textDialog.setArguments(args);

            textDialog.show(getActivity().getSupportFragmentManager(), "info");
            return rootView;
        }

        // Declared outside the loop, so the styling block after each set acts on the most recently
        // created chart; for a null or empty set, that chart is the previous one.
        LineChart lineChart = null;

        //create textview and linechart for each result set and add it to linearlayout
        for (Map.Entry<String, TreeMap<Long, Float>> results : allPercentages.entrySet()) {
            TreeMap<Long, Float> percentages = results.getValue();
            // Sets that are null or have no points get neither a title nor a chart.
            if (percentages != null && !percentages.isEmpty()) {

                TextView textView = new TextView(getActivity());
                String title = String.format("%s %s", getString(R.string.percentResult), results.getKey());
                textView.setText(title);

                //set layout params
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);

                textView.setPadding(20, 10, 20, 10);

                linearLayout.addView(textView);

                lineChart = new LineChart(getActivity());

                //set layout params
                FrameLayout.LayoutParams chartLayoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500);
                // Each chart spans the full width and has a fixed height of 500 pixels.
                lineChart.setLayoutParams(chartLayoutParams);

                lineChart.setPadding(20, 10, 0, 10);
                lineChart.setScaleEnabled(true);
                lineChart.setMinimumWidth(500);

                //----configuration of x axis----
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setDrawLabels(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setSpaceBetweenLabels(0);

                xAxis.setAvoidFirstLastClipping(true);

                // ----configuration of left axis----
                YAxis yAxis = lineChart.getAxisLeft();
                // The fixed range from -1 to 110 keeps values at 0 and 100 away from the chart's
                // edges instead of letting the axis fit the data.
                yAxis.setAxisMaxValue(110f);
                yAxis.setAxisMinValue(-1f);
                yAxis.setStartAtZero(false);
                yAxis.setValueFormatter(new LargeValueFormatter());

                // Labels and values are filled by separate passes over the same TreeMap, so index
                // n in xData and yData refers to the same timestamp.
                String[] xData = new String[percentages.keySet().size()];
                int n = 0;

                for (Long time : percentages.keySet()) {
                    // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds. The
                    // label uses the default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                    String currentDate = sdf.format(time);
                    xData[n] = currentDate;
                    n++;
                }

                // Each stored percentage becomes one y value, in ascending timestamp order.
                float[] yData = new float[percentages.size()];
                n = 0;
                for (float percentage : percentages.values())
                    yData[n++] = percentage;

                addData(lineChart, xData, yData);
                linearLayout.addView(lineChart);
            }

            // Clears the description, runs a 5000 ms vertical animation and hides the legend for
            // that chart.
            if (lineChart != null) {
                lineChart.setDescription("");
                lineChart.animateY(5000);
                Legend l = lineChart.getLegend();
                l.setEnabled(false);
            }
        }


        return rootView;
    }

    /**
     * Pairs yVals[i] with x index i, which addresses xVals[i]; both arrays must therefore have the
     * same length. The line gets a single colour and highlighting is off, so tapping a point does
     * not mark it.
     */
    private void addData(LineChart lineChart, String[] xVals, float[] yVals) {
        ArrayList<Entry> yValues = new ArrayList<>();
        //add each y value with coresponding x value to list
        for (int i = 0; i < yVals.length; i++) {
            yValues.add(new Entry(yVals[i], i));
        }

        ArrayList<String> newXVals = new ArrayList<>();
        Collections.addAll(newXVals, xVals);

        LineDataSet dataSet = new LineDataSet(yValues, "");
        dataSet.setDrawCircles(true);

        ArrayList<Integer> colors = new ArrayList<>();
        int color = ContextCompat.getColor(getActivity(), R.color.start_gradient);
        colors.add(color);
        dataSet.setColors(colors);
        dataSet.setHighlightEnabled(false);

        LineData data = new LineData(newXVals, dataSet);

        data.setValueTextSize(11f);
        // Value labels use the same colour as the line.
        data.setValueTextColor(color);

        lineChart.setData(data);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);

        lineChart.invalidate();
    }

}
