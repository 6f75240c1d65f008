/*
 * Collects the settings for one exam run (question count, exam kind, question order and answer
 * order) and hands them to ListOfQuestionsFragment when the start banner is tapped. The year and
 * term come from the arguments. Each setting opens a radio-button dialog that is given the id of
 * the text view showing that choice. The fragment therefore reads question count, exam kind and
 * answer order back from those text views rather than from the dialogs. A text watcher on the
 * count text keeps questionCount and the random-questions checkbox in step, and
 * onSaveInstanceState rebuilds the saved values from the views in the same way.
 */
package com.weldanor.lep.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

public class CurrentExamOptionsFragment extends BaseFragment {

    /**
     * Null whenever the count text does not parse as a number (the full-exam label); in that case
     * no "questionsCount" key is put into the navigation arguments.
     */
    private Integer questionCount;
    private ExamTypes examKind;
    private boolean answersRandomOrder;
    /**
     * Starts true, changes only through the checkbox listener, and is restored from saved state.
     */
    private boolean randomQuestionsOrder = true;
    private String year;
    private String term;
    /**
     * Never changed in this class, so "isExam" is always passed as true.
     */
    private boolean isExam = true;
    private boolean fromFavourities = false;
    /**
     * -1 when the "how_many_fav" argument is absent; it decides whether the count controls are
     * hidden and which option array the count dialog offers.
     */
    private int howManyFav = -1;
    private TextView examTextView;
    private TextView randomOrderText;

    /**
     * Keys used only in the saved-state bundle, not in the navigation arguments.
     */
    private static final String RANDOM_QUEST = "RANDOM_QUEST";
    private static final String QUESTION_COUNT = "QUESTION_COUNT";
    private static final String EXAM_KIND = "EXAM_KIND";
    private static final String RANDOM_ANSW = "RANDOM_ANSW";

    public static CurrentExamOptionsFragment newInstace(Bundle args){
        CurrentExamOptionsFragment fragment = new CurrentExamOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity activity = ((NavigateActivity) getActivity());
        if (activity != null) {
            if (!Utils.isTablet(activity)) {
                activity.showNavigationAsArrow(true);
            }
            if(activity instanceof LepYearsActivity) {
                ((LepYearsActivity) activity).setVisibleFragment(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_current_exam_options, container, false);

        // getArguments() is read without a null check, so callers must supply a bundle; the
        // all-years button in LepYearsFragment puts only "from_favourities", so year and term are
        // null on that path.
        this.year = getArguments().getString("year");
        this.term = getArguments().getString("term");
        fromFavourities = getArguments().getBoolean("from_favourities");
        if (getArguments().containsKey("how_many_fav")) {
            howManyFav = getArguments().getInt("how_many_fav");
        } else {
            howManyFav = -1;
        }


        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(QUESTION_COUNT)) {
                questionCount = savedInstanceState.getInt(QUESTION_COUNT);
            }
            if (savedInstanceState.containsKey(EXAM_KIND)) {
                // EXAM_KIND holds the description string resource id, so getString turns it back
                // into text and createExamTypeValue matches it; that call also sets the examKind
                // field.
                examKind = createExamTypeValue(getString(savedInstanceState.getInt(EXAM_KIND)));
            }
            answersRandomOrder = savedInstanceState.getBoolean(RANDOM_ANSW);
            randomQuestionsOrder = savedInstanceState.getBoolean(RANDOM_QUEST);
        }
        Button questionCountButton = view.findViewById(R.id.questionCountButton);
        examTextView = view.findViewById(R.id.ExamKindText);
        final CheckBox randomQuestions = view.findViewById(R.id.randomQuestionOrder);
        // The restored state is applied before the listener is attached, so only user taps change
        // the field afterwards.
        randomQuestions.setChecked(randomQuestionsOrder);
        randomQuestions.setOnCheckedChangeListener((buttonView, isChecked) -> randomQuestionsOrder = isChecked);

        TextView questionCountText = view.findViewById(R.id.questionCountText);
        // The text is a restored numeric count, or the full-exam label after recreation (the count
        // is saved only when numeric), or 10 on first creation.
        if (questionCount != null) {
            questionCountText.setText(String.valueOf(questionCount));
        } else if (savedInstanceState != null) {
            questionCountText.setText(getString(R.string.fullExam));
        } else {
            questionCountText.setText(String.valueOf(10));
        }
        // With 10 or fewer favourites the count controls are hidden, but the text still holds e.g.
        // "10", so questionCount still parses to 10 at the call below.
        if (fromFavourities) {
            if (howManyFav <= 10) {
                questionCountText.setVisibility(View.GONE);
                questionCountButton.setVisibility(View.GONE);
            }
        }
        // Any later change to the count text, such as a dialog choice, re-parses it here.
        questionCountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setRandomQuestionsCheckboxVisibility(s.toString(), randomQuestions);
            }
        });
        // The watcher fires only on later changes, so the initial text is synced once by hand.
        setRandomQuestionsCheckboxVisibility(questionCountText.getText().toString(), randomQuestions);

        questionCountButton.setOnClickListener(v -> {
            FragmentDialogUtil.RadiobuttonDialogFragment dialog = new FragmentDialogUtil.RadiobuttonDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", R.string.questions_count);
            // Favourites choose the option array by size: above 30 numberOfQuestionsFav, 21 to 30
            // numberOfQuestionsFavUnder30, otherwise numberOfQuestionsUnder20; e.g. howManyFav 25
            // gives the Under30 array.
            if(!fromFavourities) {
                args.putInt("optionsArray", R.array.numberOfQuestions);
            } else {
                if(howManyFav > 30) {
                    args.putInt("optionsArray", R.array.numberOfQuestionsFav);
                } else if (howManyFav > 20 ){
                    args.putInt("optionsArray", R.array.numberOfQuestionsFavUnder30);
                } else {
                    args.putInt("optionsArray", R.array.numberOfQuestionsUnder20);
                }
            }
            args.putInt("resultField", R.id.questionCountText);
            dialog.setArguments(args);
            dialog.show(getActivity().getSupportFragmentManager(), "countOfQuestions");
        });
        Button examButton = view.findViewById(R.id.examKindButton);
        examButton.setOnClickListener(v -> {
            FragmentDialogUtil.RadiobuttonDialogFragment dialog = new FragmentDialogUtil.RadiobuttonDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", R.string.exam_kind);
            args.putInt("optionsArray", R.array.examKind);
            args.putInt("resultField", R.id.ExamKindText);
            dialog.setArguments(args);
            dialog.show(getActivity().getSupportFragmentManager(), "examKind");
        });
        if (examKind != null) {
            examTextView.setText(examKind.getDescription());
        }
        Button randomOrderButton = view.findViewById(R.id.randomOrderButton);
        randomOrderButton.setOnClickListener(v -> {
            FragmentDialogUtil.RadiobuttonDialogFragment dialog = new FragmentDialogUtil.RadiobuttonDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", R.string.random_order);
            args.putInt("optionsArray", R.array.randomOrder);
            args.putInt("resultField", R.id.randomOrderText);
            dialog.setArguments(args);
            dialog.show(getActivity().getSupportFragmentManager(), "randomOrder");
        });

        randomOrderText = view.findViewById(R.id.randomOrderText);
        // The same resource id is compared against in the start handler and in
        // onSaveInstanceState, so all three must use the same id for the flag to round-trip.
        if (answersRandomOrder) {
            randomOrderText.setText(getString(2131755504));
        } else {
            randomOrderText.setText(getString(2131755315));
        }

        ImageView startExamButton = view.findViewById(R.id.startBanner);
        startExamButton.setOnClickListener(v -> {
            // Dialog choices only change the text views, so all values are read again from the
            // views at the moment of starting.
            createQuestionCountValue(view);
            // The return value is ignored and the examKind field is updated as a side effect; if
            // no description matches, the previous value, possibly null, is kept.
            createExamTypeValue(((TextView) view.findViewById(R.id.ExamKindText)).getText().toString().trim());
            answersRandomOrder = ((TextView) view.findViewById(R.id.randomOrderText)).getText().toString().trim().equals(getString(2131755504));

            Bundle args = new Bundle();
            args.putBoolean("isExam", isExam);
            args.putString("year", year);
            args.putString("term", term);
            if(questionCount != null){
                args.putInt("questionsCount", questionCount);
            }
            args.putSerializable("examType", examKind);
            args.putBoolean("randomQuestion", randomQuestionsOrder);
            args.putBoolean("randomAnswers", answersRandomOrder);
            args.putBoolean("isResult", false);
            args.putBoolean("from_favourities", fromFavourities);
            ListOfQuestionsFragment listFragment = ListOfQuestionsFragment.newInstace(args);
            if (getActivity() != null) {
                // Favourites navigate at FIRST level and every other path at SECOND.
                if(fromFavourities) {
                    ((NavigateActivity) getActivity()).navigate(listFragment, NavigationLevel.FIRST);
                } else {
                    ((NavigateActivity) getActivity()).navigate(listFragment, NavigationLevel.SECOND);
                }
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(examTextView!=null) {
            // The exam kind is saved as the description resource id of the type matched from the
            // shown text, not as the text itself.
            outState.putInt(EXAM_KIND, createExamTypeValue(examTextView.getText().toString()).getDescription());
        }
        if(randomOrderText!=null) {
            // Refreshes the flag from the label first, so a dialog choice not yet started is still
            // saved.
            answersRandomOrder = randomOrderText.getText().toString().trim().equals(getString(2131755504));
        }
        outState.putBoolean(RANDOM_ANSW, answersRandomOrder);
        outState.putBoolean(RANDOM_QUEST, randomQuestionsOrder);
        // Omitted when null, which makes the restore path show the full-exam label.
        if (questionCount != null) {
            outState.putInt(QUESTION_COUNT, questionCount);
        }
    }

    /**
     * A numeric text sets the count and hides the checkbox; anything else clears the count and
     * shows it. E.g. "20" gives 20 with the checkbox hidden, while the full-exam label gives null
     * with it visible, so question order can be chosen only for a full exam.
     */
    private void setRandomQuestionsCheckboxVisibility(String number, CheckBox randomQuestions) {
        try{
            questionCount = Integer.parseInt(number.trim());
            randomQuestions.setVisibility(View.GONE);
        }catch (NumberFormatException e){
            questionCount = null;
            randomQuestions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the trimmed resource text of each ExamTypes description with the trimmed input. If
     * several match, the last one wins; if none match, the field and the returned value stay as
     * they were.
     */
    private ExamTypes createExamTypeValue(String description){
        for (ExamTypes examKind : ExamTypes.values()) {
            if (getString(examKind.getDescription()).trim().equals(description.trim())) {
                this.examKind = examKind;
            }
        }
        return examKind;
    }

    /**
     * Parses the count the same way as setRandomQuestionsCheckboxVisibility but leaves the
     * checkbox alone.
     */
    private Integer createQuestionCountValue(View view){
        TextView questionCountView = view.findViewById(R.id.questionCountText);
        try{
            questionCount = Integer.parseInt(questionCountView.getText().toString().trim());
        }catch (NumberFormatException e){
            questionCount = null;
        }
        return  questionCount;
    }

    public boolean isFromFavourities() {
        return fromFavourities;
    }
}
