/*
 * Builds the year selection screen from a list of ExamData, taken from the "ExamDatas" argument
 * or, when that is missing or empty, from LepYearsActivity.db. It makes one button per distinct
 * year and groups each year's terms in yearsWithTerms, which the click handlers read when opening
 * LepTermsFragment. In exam mode year buttons are paired two per row and an all-years button is
 * added last, which opens CurrentExamOptionsFragment. Otherwise each year sits alone in its own
 * row. It also marks the exam or questions menu button of the hosting LepYearsActivity.
 */
package com.weldanor.lep.fragments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.db.ExamData;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class LepYearsFragment extends BaseFragment {

    private boolean isExam;
    /**
     * Maps each year to its terms in input order; cleared and rebuilt on each onCreateView and
     * read later by the button click handlers.
     */
    private HashMap<String,ArrayList<String>> yearsWithTerms = new HashMap<>();

    public static LepYearsFragment newInstace(Bundle args){
        LepYearsFragment fragment = new LepYearsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity activity = ((NavigateActivity) getActivity());
        if (activity != null) {
            if(!Utils.isTablet(activity)) {
                // This top-level screen turns the arrow off, while the deeper fragments turn it
                // on.
                activity.showNavigationAsArrow(false);
            }
            if(activity instanceof LepYearsActivity) {
                ((LepYearsActivity) activity).setVisibleFragment(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lep_years, container, false);
        ArrayList<ExamData> examDataList = (ArrayList<ExamData>) getArguments().getSerializable("ExamDatas");
        isExam = getArguments().getBoolean("isExam");
        Activity mActivity = getActivity();

        LinearLayout mainLayout = view.findViewById(R.id.lep_years_main_layout);

        if (examDataList == null || examDataList.isEmpty()) {
            examDataList = LepYearsActivity.db.getListOfTermsAndYears(getActivity());
        }

        // Starts with no children, so the first new year always takes the branch that creates a
        // fresh row.
        LinearLayout twoButtonsLayout = new LinearLayout(mActivity);
        yearsWithTerms.clear();

        for (ExamData ed : examDataList) {
            // A repeated year only gains a term and gets no second button.
            if (yearsWithTerms.containsKey(ed.getYear())) {
                ArrayList<String> terms = yearsWithTerms.get(ed.getYear());
                terms.add(ed.getTerm());
                yearsWithTerms.put(ed.getYear(), terms);
            } else {
                // In exam mode a row is only added once it holds two buttons
                if (twoButtonsLayout != null && twoButtonsLayout.getChildCount()%2 != 0 && twoButtonsLayout.getChildCount() != 0 && isExam) {
                    twoButtonsLayout.addView(createButton(mActivity, ed));
                    mainLayout.addView(twoButtonsLayout);
                    twoButtonsLayout = null;
                } else {
                    twoButtonsLayout = createTwoButtonsLayout(mActivity, 5, 1.25f, 2.5f, 1.25f);
                    twoButtonsLayout.addView(createButton(mActivity, ed));
                    // In non-exam mode each row is attached immediately holding a single year.
                    if (!isExam) {
                        mainLayout.addView(twoButtonsLayout);
                    }
                }
                ArrayList<String> terms = new ArrayList<String>();
                terms.add(ed.getTerm());
                yearsWithTerms.put(ed.getYear(), terms);
            }
        }
        // Trace for exam mode: with years A, B, C, A opens a row, B completes it and it is
        // attached, and C opens a new row that the all-years button completes here. With only A
        // and B the row is null, so the all-years button gets a row of its own.
        if (isExam) {
            if (twoButtonsLayout == null) {
                twoButtonsLayout = createTwoButtonsLayout(mActivity, 5,1.25f, 2.5f, 1.25f);
            }
            twoButtonsLayout.addView(createButton(mActivity, null));
            mainLayout.addView(twoButtonsLayout);
        }
        // Highlights the menu button matching the mode, when the activity has a menu view.
        if (getActivity() instanceof LepYearsActivity) {
            LepYearsActivity activity = ((LepYearsActivity) getActivity());
            if (activity.getMenuView() != null) {
                if (isExam) {
                    activity.getMenuView().setExamMenuButtonChosen();
                } else {
                    activity.getMenuView().setQuestionsMenuButtonChosen();
                }
            }

        }
        return view;
    }

    private LinearLayout createTwoButtonsLayout(Activity mActivity, float leftPadding, float topPadding, float rightPadding, float bottomPadding) {
        LinearLayout twoButtonsLayout = new LinearLayout(mActivity);
        twoButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        twoButtonsLayout.setPadding( dp(leftPadding), dp(topPadding), dp(rightPadding), dp(bottomPadding));
        twoButtonsLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return twoButtonsLayout;
    }

    /**
     * A null examData makes the all-years button, which differs from a year button only in its
     * text and in having no bottom margin.
     */
    private Button createButton(Activity mActivity, ExamData examData) {
        Button twoButtonsLayoutButton = new Button(mActivity);
        if (examData != null) {
            twoButtonsLayoutButton.setText(examData.getYear());
        } else {
            twoButtonsLayoutButton.setText(R.string.year_all_button);
        }
        twoButtonsLayoutButton.setTextSize(20f);

        twoButtonsLayoutButton.setAllCaps(false);
        try (XmlResourceParser xml = getResources().getXml(R.xml.rectangle_button_text_color)) {
            twoButtonsLayoutButton.setTextColor(ColorStateList.createFromXml(getResources(), xml));
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        twoButtonsLayoutButton.setBackgroundResource(R.drawable.rectangle_button_states);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                0, dp(80f), 0.5f);
        if (examData != null) {
            buttonLayoutParams.setMargins(0, 0, dp(3.75f), dp(2.5f));
        } else {
            buttonLayoutParams.setMargins(0, 0, dp(3.75f), 0);
        }

        twoButtonsLayoutButton.setLayoutParams(buttonLayoutParams);

        twoButtonsLayoutButton.setOnClickListener(v -> {
            BaseFragment fragment = null;
            Bundle args = new Bundle();
            if (examData != null) {
                // Passes the terms collected for this year, which LepTermsFragment shows as one
                // button each.
                args.putStringArrayList("yearsWithTerms", yearsWithTerms.get(examData.getYear()));
                args.putBoolean("isExam", isExam);
                args.putString("year", examData.getYear());
                fragment = LepTermsFragment.newInstace(args);
            } else  {
                // The all-years button opens the options screen with no year or term; outside exam
                // mode it is never created, and fragment stays null.
                if(isExam) {
                    args.putBoolean("from_favourities", false);
                    fragment = CurrentExamOptionsFragment.newInstace(args);
                }
            }
            if (fragment != null) {
                ((NavigateActivity) mActivity).navigate(fragment, NavigationLevel.SECOND);
            }
        });

        return twoButtonsLayoutButton;
    }

    /**
     * Same dp-to-pixel rounding as in LepTermsFragment; getActivity() must be non-null when it is
     * called.
     */
    private int dp(float dpValue) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
