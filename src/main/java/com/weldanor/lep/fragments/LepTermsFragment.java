/*
 * Lists the terms of one chosen year as full-width buttons, one per row, built in code from the
 * "yearsWithTerms" argument. Tapping a term in exam mode opens CurrentExamOptionsFragment for that
 * year and term. Otherwise it goes straight to ListOfQuestionsFragment with answers shown and
 * nothing shuffled. Pixel sizes come from the dp helper, which needs the fragment to be attached.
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
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class LepTermsFragment extends BaseFragment {

    private boolean isExam;
    private String year;
    /**
     * Stays empty, and so shows no buttons, when the argument is missing.
     */
    private ArrayList<String> terms = new ArrayList<>();

    public static LepTermsFragment newInstace(Bundle args){
        LepTermsFragment fragment = new LepTermsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity activity = ((NavigateActivity) getActivity());
        if (activity != null) {
            if(!Utils.isTablet(activity)) {
                activity.showNavigationAsArrow(true);
            }
            if(activity instanceof LepYearsActivity) {
                ((LepYearsActivity) activity).setVisibleFragment(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lep_terms, container, false);
        Activity mActivity = getActivity();

        if(getArguments()!=null && getArguments().getStringArrayList("yearsWithTerms")!=null) {
            terms = getArguments().getStringArrayList("yearsWithTerms");
        }
        // isExam falls back to false without arguments, but the next line reads getArguments()
        // unchecked.
        isExam = getArguments()!=null && getArguments().getBoolean("isExam");
        year = getArguments().getString("year");

        LinearLayout mainLayout = view.findViewById(R.id.lep_terms_main_layout);

        // This empty layout exists only for the first-row test below: it has no children, so the
        // first row gets a 5 dp top padding. Every later row already holds one button, so it gets
        // 1.25 dp. E.g. terms "I","II" give top paddings of 5 dp and 1.25 dp.
        LinearLayout twoButtonsLayout = new LinearLayout(mActivity);

        for (String term : terms) {
            if (twoButtonsLayout.getChildCount() == 0) {
                twoButtonsLayout = createTwoButtonsLayout(mActivity, 5, 5, 2.5f, 1.25f);
            } else {
                twoButtonsLayout = createTwoButtonsLayout(mActivity, 5, 1.25f, 2.5f, 1.25f);
            }
            twoButtonsLayout.addView(createButton(mActivity, term));
            mainLayout.addView(twoButtonsLayout);
        }
        return view;
    }

    /**
     * All padding values are in dp and converted to pixels; the row spans the full width and wraps
     * its height.
     */
    private LinearLayout createTwoButtonsLayout( Activity mActivity, float leftPadding, float topPadding, float rightPadding, float bottomPadding) {
        LinearLayout twoButtonsLayout = new LinearLayout(mActivity);
        twoButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        twoButtonsLayout.setPadding( dp(leftPadding), dp(topPadding), dp(rightPadding), dp(bottomPadding));
        twoButtonsLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return twoButtonsLayout;
    }

    private Button createButton(Activity mActivity, String term) {
        Button twoButtonsLayoutButton = new Button(mActivity);
        twoButtonsLayoutButton.setText(term);
        // Zero width with weight 1 set below lets the button fill its row.
        twoButtonsLayoutButton.setWidth(0);
        twoButtonsLayoutButton.setHeight(dp(80f));
        twoButtonsLayoutButton.setTextSize(20f);
        // If the color XML cannot be read, the stack trace is printed and the default text color
        // stays.
        try (XmlResourceParser xml = getResources().getXml(R.xml.rectangle_button_text_color)) {
            twoButtonsLayoutButton.setTextColor(ColorStateList.createFromXml(getResources(), xml));
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        twoButtonsLayoutButton.setAllCaps(false);
        twoButtonsLayoutButton.setBackgroundResource(R.drawable.rectangle_button_states);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                0, dp(80f));
        buttonLayoutParams.weight = 1.0f;
        buttonLayoutParams.setMargins(0, 0, dp(3.75f), dp(2.5f));

        twoButtonsLayoutButton.setLayoutParams(buttonLayoutParams);

        twoButtonsLayoutButton.setOnClickListener(v -> {


            // Exam mode adds an options step at THIRD level; practice mode skips it and opens the
            // list at SECOND level with fixed WITH_ANSWERS, non-random settings.
            if(isExam) {
                Bundle args = new Bundle();
                args.putString("year", year);
                args.putString("term", term);
                args.putBoolean("from_favourities", false);
                BaseFragment currentExamFragment = CurrentExamOptionsFragment.newInstace(args);
                if (getActivity() != null) {
                    ((NavigateActivity) getActivity()).navigate(currentExamFragment, NavigationLevel.THIRD);
                }
            } else {
                Bundle args = new Bundle();
                args.putBoolean("isExam", isExam);
                args.putString("year", year);
                args.putString("term", term);
                args.putSerializable("examType", ExamTypes.WITH_ANSWERS);
                args.putBoolean("randomQuestion", false);
                args.putBoolean("randomAnswers", false);
                args.putBoolean("isResult", false);
                args.putBoolean("from_favourities", false);
                ListOfQuestionsFragment listFragment = ListOfQuestionsFragment.newInstace(args);
                if (getActivity() != null) {
                    ((NavigateActivity) getActivity()).navigate(listFragment, NavigationLevel.SECOND);
                }
            }
        });

        return twoButtonsLayoutButton;
    }

    public boolean isExam() {
        return isExam;
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating to round; e.g. 2.5 dp at density
     * 1.5 gives 3.75 + 0.5 = 4.25, so 4 px.
     */
    private int dp(float dpValue) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
