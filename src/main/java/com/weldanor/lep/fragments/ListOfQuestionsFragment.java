/*
 * Shows a list of questions with their answers for practice, an exam, a result review, a history
 * entry or the favourites set, chosen by flags in the argument bundle. onCreate reads the flags,
 * loads questions from the database or takes answered ones from the history held in Globals, pairs
 * each with its correct and any saved answer, and builds a QuestionAdapter that is stored in
 * Globals and bound to the list. onPause writes the current answers and exam timing back into the
 * arguments so a recreated fragment restores them. The action bar offers search, ending the exam
 * and a check-yourself exam over favourites, and askIfEndExam routes leaving the screen.
 */
package com.weldanor.lep.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldanor.lep.MenuListener;
import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.adapters.QuestionAdapter;
import com.weldanor.lep.db.ExamData;
import com.weldanor.lep.db.QuestionData;
import com.weldanor.lep.db.SaveExam;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.utils.FavUtils;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Build instances through newInstace: onCreate reads getArguments() without a null check, so a
 * bundle must always be set.
 */
public class ListOfQuestionsFragment extends BaseFragment {

    /**
     * Application object that owns the shared adapter and the answered questions of a history
     * entry.
     */
    private Globals globals;

    /**
     * After onCreate this refers to the same instance as globals.getAdapter(), so changes made
     * through either are seen by the list.
     */
    private QuestionAdapter adapter;
    private boolean isExam;
    private boolean fromFavourities;
    /**
     * Raw rows from the database; stays null in result mode, where no loading branch runs.
     */
    private ArrayList<QuestionData> questionData;
    /**
     * Each question paired with its correct answer and the chosen one; in result mode it is left
     * untouched and may stay null, since the adapter taken from Globals already holds the answers.
     */
    private ArrayList<AnsweredQuestion> questionsWithAnswers;
    private ExamTypes examType;
    /**
     * Placeholder view shown by onResume when the adapter has no rows.
     */
    private View emptyFav;
    private boolean isResult;
    private long startTime;
    /**
     * Wall-clock date of the exam, kept across recreation through the arguments.
     */
    private Date examDate;
    private boolean isHistory = false;
    private String year;
    private String term;


    public static ListOfQuestionsFragment newInstace(Bundle args) {
        ListOfQuestionsFragment f = new ListOfQuestionsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on tablets does this fragment add its own options menu.
        if(getActivity() != null && Utils.isTablet(getActivity())){
            setHasOptionsMenu(true);
        }

        // Needs an attached activity whose Application is Globals.
        globals = ((Globals)getActivity().getApplication());

        Bundle init = getArguments();

        year = (String) init.get("year");
        term = (String) init.get("term");

        // May be null when no limit was given; getQuestionDataFromDb then passes an empty count
        // string.
        Integer questionsCount = (Integer) init.get("questionsCount");
        Boolean randomQuestionArg = (Boolean) init.get("randomQuestion");

        // Every Boolean flag below defaults to false when its key is missing.
        boolean randomQuestion = false;
        if (randomQuestionArg != null){
            randomQuestion = randomQuestionArg;
        }

        examType = (ExamTypes) init.get("examType");
        Boolean isExamArg = (Boolean) init.get("isExam");
        isExam = false;
        if (isExamArg != null){
            isExam = isExamArg;
        }
        Boolean isResultArg = (Boolean) init.get("isResult");

        isResult = false;
        if (isResultArg != null){
            isResult = isResultArg;
        }
        Boolean fromFavouritiesArg = (Boolean)init.get("from_favourities");
        fromFavourities = false;
        if(fromFavouritiesArg != null){
            fromFavourities = fromFavouritiesArg;
        }

        boolean randomAnswers = false;

        // Favourites practice takes answer shuffling from the user's "randomAnswersPref" setting
        // instead of from the arguments.
        if(fromFavourities && !isExam && !isResult) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            randomAnswers = settings.getBoolean("randomAnswersPref", false);
        } else {
            Boolean randomAnswersArg = (Boolean) init.get("randomAnswers");
            if(randomAnswersArg != null){
                randomAnswers = randomAnswersArg;
            }
        }

        // getBoolean returns false when the key is absent.
        isHistory = init.getBoolean("history");

        // A history entry shows the answers stored in Globals and skips the database entirely.
        if(isHistory){
            questionsWithAnswers = globals.getQuestionsFromHistory();
        }
        else{
            getQuestionDataFromDb(questionsCount, randomQuestion);
            prepareQuestionsWithAnswers();
        }

        // isExamArg is passed as is and may be null.
        createQuestionAdapterIfNeeded(randomAnswers, isExamArg);

        if(adapter != null){
            // Switches the adapter, new or reused, into result mode when this is a result view.
            adapter.setIsResult(isResult);
        }

        // uptimeMillis is the base for the elapsed exam time in askAndEndExam. It is unaffected by
        // changes to the wall clock. A fragment made anew mid-exam keeps the start that onPause
        // stored.
        startTime = init.getLong("startTime", SystemClock.uptimeMillis());
        // Defaults to now; a recreated fragment gets the date onPause saved, so a resumed exam
        // keeps its original date.
        examDate = new Date(init.getLong("examDate", System.currentTimeMillis()));


    }

    /**
     * A new adapter is built unless this is a result view, not from history, with an adapter
     * already in Globals; in that case the result screen reuses the exam's adapter and the answers
     * it holds. Either way the field ends as Globals' adapter.
     */
    private void createQuestionAdapterIfNeeded(boolean randomAnswers, Boolean isExamArg) {
        // Create adapter (when doing each exam created new adapter)
        if(!isResult || globals.getAdapter() == null || isHistory){
            adapter = new QuestionAdapter(getActivity(),
                    questionsWithAnswers, isExamArg, examType, randomAnswers, isResult, fromFavourities);

            globals.setAdapter(adapter);

        }

        adapter = globals.getAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_of_questions, container, false);

        if(getActivity() != null) {
            // Refreshes the Globals reference from the activity now attached.
            globals = ((Globals) getActivity().getApplication());
        }

        ListView list = view.findViewById(R.id.listViewQuestions);

        // Binds the shared adapter from Globals, the same one held in the adapter field.
        list.setAdapter(globals.getAdapter());

        emptyFav = view.findViewById(R.id.emptyFav);

        // Hidden until onResume knows whether there are rows.
        emptyFav.setVisibility(View.GONE);

        // Marks the favourites button as selected in the activity's side menu.
        if(fromFavourities && getActivity() instanceof  LepYearsActivity){
            LepYearsActivity activity = (LepYearsActivity) getActivity();
            if(activity.getMenuView() != null) {
                activity.getMenuView().setFavouritiesMenuButtonChosen();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        NavigateActivity activity = ((NavigateActivity) getActivity());

        if(activity != null){
            // The arrow is hidden on tablets and in favourites practice, and shown in every other
            // case.
            if(Utils.isTablet(activity) || (fromFavourities && !isExam)) {
                activity.showNavigationAsArrow(false);
            }
            else{
                activity.showNavigationAsArrow(true);
            }
        }

        if (activity instanceof LepYearsActivity) {
            LepYearsActivity lepYearsActivity = ((LepYearsActivity) activity);
            // Registers itself with the activity both as the visible fragment and as the question
            // list.
            lepYearsActivity.setVisibleFragment(this);
            lepYearsActivity.setListOfQuestionsFragment(this);
        }

        // Favourites practice reloads the favourite set on each resume so changes made elsewhere
        // show up. Saved answers are restored by id: with saved ids 3 and 7 (an answer for 3) and
        // id 9 newly added, the list becomes 3, 7, 9 with only question 3 answered.
        if(fromFavourities && !isResult && !isExam){
            reloadFavourities(null, false, "");
            prepareQuestionsWithAnswers();
            globals.getAdapter().setQuestionData(questionsWithAnswers);
        }

        MenuListener.newInstance(activity);

        // The placeholder appears when there is no adapter or it has no rows.
        if (globals != null && globals.getAdapter() != null) {
            globals.getAdapter().notifyDataSetChanged();

            if (globals.getAdapter().getCount() > 0) {
                emptyFav.setVisibility(View.GONE);
            } else {
                emptyFav.setVisibility(View.VISIBLE);
            }
        } else {
            emptyFav.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Stores the answers as JSON in the fragment arguments, as question id mapped to answer,
        // with the exam's start. A recreated fragment then reloads exactly these ids, restores
        // each answer and goes on timing from the same start.
        // LinkedHashMap keeps the order in which questions were listed.
        Bundle args = getArguments();
        // When there is no adapter data nothing is written and the arguments keep any values
        // stored before.
        if(adapter != null && adapter.getQuestionData() != null) {
            LinkedHashMap<Integer, Answer> map = new LinkedHashMap<>();
            for(AnsweredQuestion d : adapter.getQuestionData()){
                map.put(d.getQuestion().getId(), d.getAnswer());
            }

            Gson gson = new Gson();
            String data = gson.toJson(map);

            if(args != null) {
                args.putString("questions", data);
                args.putLong("startTime", startTime);
                args.putLong("examDate", examDate.getTime());
            }
        }
        super.onPause();
    }

    private void prepareQuestionsWithAnswers() {
        // Result mode keeps the current list, since its answers live in the reused adapter.
        if(!isResult) {

            // A new list on every call, so calls from onResume replace the previous pairs rather
            // than adding to them.
            questionsWithAnswers = new ArrayList<>();

                LinkedHashMap<Integer, Answer> answers = new LinkedHashMap<>();
                if (getArguments() != null && getArguments().containsKey("questions")) {
                    answers = getQuestionsFromArgs();
                }

                for (QuestionData qData : questionData) {

                    AnsweredQuestion answeredQuestion = new AnsweredQuestion(qData);
                    // The stored correct answer is trimmed before conversion to an Answer.
                    Answer correct = QuestionData.changeStringAnswerToAnswer(qData.getCorrect().trim());
                    answeredQuestion.setCorrectAnswer(correct);

                    // With no saved map, or an empty one, every question starts unanswered; an id
                    // absent from the map also gets Answer.NONE.
                    if (answers != null && !answers.isEmpty()) {
                        Answer answer = answers.get(qData.getId());

                        if (answer == null) {
                            answeredQuestion.setAnswer(Answer.NONE);
                        } else {
                            answeredQuestion.setAnswer(answer);
                        }
                    } else {
                        answeredQuestion.setAnswer(Answer.NONE);
                    }

                    questionsWithAnswers.add(answeredQuestion);
                }
        }
    }

    /**
     * Branches are tried in order, and only the first matching one runs: saved ids, favourites, a
     * year and term exam, then all questions. In result mode none runs and questionData stays as
     * it was.
     */
    private void getQuestionDataFromDb(Integer questionsCount, boolean randomQuestion) {

        // Makes sure the activity's database and exam list are loaded before they are queried
        // below.
        LepYearsActivity.reloadDbDatasIfNeeded(getActivity());

        // Stays an empty string when no count was given.
        String count = "";
        if(questionsCount != null) {
            count = String.valueOf(questionsCount);
        }

        // Saved answers take precedence, so a recreated fragment reloads exactly the question ids
        // it had rather than a new random selection.
        if (getArguments() != null && getArguments().containsKey("questions")) {
            LinkedHashMap<Integer, Answer> answers = getQuestionsFromArgs();
            if(answers != null) {
                questionData = LepYearsActivity.db.getQuestionsWithLimitForIdTerm(getActivity(), "", null, null, false, answers.keySet(), true);
            }

        }
        else if(fromFavourities && !isResult) {
            reloadFavourities(questionsCount, randomQuestion, count);
        }
        else if(year != null && term != null && !isResult){
            for(ExamData ed : LepYearsActivity.examDatas){
                // If several entries match the year and term, the last match's questions win.
                if(ed.getYear().equals(year) && ed.getTerm().equals(term)){
                    questionData = LepYearsActivity.db.getQuestionsWithLimitForIdTerm(getActivity(), count, String.valueOf(ed.getId()), questionsCount, randomQuestion, null, false);
                }
            }
        }
        else if(!isResult) {
            questionData = LepYearsActivity.db.getQuestionsWithLimitForIdTerm(getActivity(), count, null, questionsCount, randomQuestion, null, false);
        }

    }

    private LinkedHashMap<Integer, Answer>getQuestionsFromArgs(){
        Gson gson = new Gson();

        // The TypeToken keeps the generic types, so Gson turns the JSON object's string keys back
        // into Integer ids and the values into Answer.
        Type type = new TypeToken<LinkedHashMap<Integer, Answer>>(){}.getType();
        return gson.fromJson(getArguments().getString("questions"), type);
    }

    private void reloadFavourities(Integer questionsCount, boolean randomQuestion, String count) {
        // Favourite ids from FavUtils restrict the query to favourite questions.
        questionData = LepYearsActivity.db.getQuestionsWithLimitForIdTerm(getActivity(), count, null, questionsCount, randomQuestion, FavUtils.getFavourites(getActivity()), false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.action_bar_actions, menu);

        MenuItem item = menu.findItem(R.id.question_num);
        // The question counter item of the shared menu does not apply to the list.
        item.setVisible(false);
        prepareMenuItems(menu);
    }

    private void prepareMenuItems(Menu menu) {
        setEndExamItemVisibility(menu);

        setCheckYourselfItemVisibility(menu);

        setFavItemVisibility(menu);

        prepareSearchMenuItemOptions(menu);
    }

    private void setFavItemVisibility(Menu menu) {

        MenuItem favItem = menu.findItem(R.id.cbFav);
        favItem.setVisible(false);
    }

    private void setCheckYourselfItemVisibility(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_check_yourself);
        // Check yourself is shown only for favourites outside an exam; outside favourites its
        // visibility is left as the menu resource sets it.
        if (isExam && fromFavourities) {
            item.setVisible(false);
        } else if (fromFavourities) {
            item.setVisible(true);
        }
    }

    private void setEndExamItemVisibility(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_end);

        // End exam appears only in a running exam whose type is not WITH_ANSWERS; its click
        // listener returns askAndEndExam's value.
        if (examType != ExamTypes.WITH_ANSWERS && isExam && !isResult) {
            item.setVisible(true);

            if (getActivity() != null) {
                item.setOnMenuItemClickListener(menuItem -> askAndEndExam());
            }
        } else {
            item.setVisible(false);
        }
    }

    private void prepareSearchMenuItemOptions(Menu menu) {
        MenuItem item = menu.findItem(R.id.searchQuestions);
        SearchView searchView = (SearchView) item.getActionView();

        // Searching is hidden during exams so the list cannot be filtered mid-exam.
        if (isExam) {
            item.setVisible(false);
        } else {
            item.setVisible(true);

            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.searchPhrase));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Submitting filters the same way as typing.
                        onQueryTextChange(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (adapter.getFilter() != null) {
                            adapter.getFilter().filter(newText);
                        }
                        return true;
                    }
                });
                // Resets the query, expands the field and drops focus, so the search box is open
                // but not focused when the menu is built.
                searchView.setQuery("", false);
                searchView.setIconified(false);
                searchView.clearFocus();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_check_yourself) {

            // The number of favourite questions is passed on, so the options screen knows how many
            // are available.
            if(questionData != null && !questionData.isEmpty()) {

                Bundle args = new Bundle();
                args.putString("year", year);
                args.putString("term", term);
                args.putBoolean("from_favourities", true);
                args.putInt("how_many_fav", questionData.size());

                CurrentExamOptionsFragment currentExamOptionsFragment = CurrentExamOptionsFragment.newInstace(args);

                if (getActivity() != null) {
                    NavigateActivity activity = ((NavigateActivity) getActivity());
                    activity.navigate(currentExamOptionsFragment, NavigationLevel.FIRST);
                }
            }
            else{
                FragmentDialogUtil.TextDialog dialog = new FragmentDialogUtil.TextDialog();
                Bundle args = new Bundle();
                args.putString("TITLE", getString(R.string.exam_title));
                args.putString("TEXT", getString(R.string.check_favourite));

                dialog.setArguments(args);

                if(getActivity() != null) {
                    dialog.show(getActivity().getSupportFragmentManager(), "info");
                }
            }

            return true;
        } else if (item.getItemId() == R.id.action_end) {
            return true;
        }

        return false;
    }

    private boolean askAndEndExam() {
        // Elapsed uptime in milliseconds: started at 100000 and ended at 160000 gives 60000.
        long time = SystemClock.uptimeMillis() - startTime;
        boolean unanswered = false;
        // Stops at the first unanswered question; one is enough to ask for confirmation.
        for (AnsweredQuestion a : questionsWithAnswers) {
            if (a.getAnswer() == Answer.NONE) {
                unanswered = true;
                break;
            }
        }

        if (unanswered) {

            // Three choices: save and end, leave without saving (favourites screen or first
            // screen), or stay in the exam.
            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.warning)).setMessage(getString(R.string.doYouWantEndExam))
                    .setPositiveButton(R.string.yes_and_save, (dialog, which) -> saveExamIntoHistory(time))
                    .setNeutralButton(R.string.yes_no_save, (dialog, which) -> {
                        LepYearsActivity mainActivity = (LepYearsActivity) getActivity();
                        if (mainActivity != null) {
                            if (fromFavourities) {
                                mainActivity.goToFavouritiesScreen();
                            } else {
                                mainActivity.goToFirstScreen(isExam);
                            }
                        }

                    }).setNegativeButton(R.string.no, null).show();

            // True when the dialog was shown, false after saving at once.
            return true;
        }

        saveExamIntoHistory(time);

        return false;
    }

    private void saveExamIntoHistory(long time) {
        // Hands the elapsed time, exam identity, date, Globals and start time to SaveExam and
        // starts it.
        SaveExam saveExam = new SaveExam(getActivity(),
                time,
                year,
                term,
                examDate, globals, fromFavourities, startTime);

        saveExam.execute();
    }

    /**
     * Asks for confirmation only in a running exam that is not a result, not from history and not
     * WITH_ANSWERS; every other case leaves at once with positive false.
     */
    public void askIfEndExam(final MenuItem item) {
        if(isExam && !isResult && !isHistory && examType != ExamTypes.WITH_ANSWERS) {
            DialogInterface.OnClickListener positiveAction = (dialogInterface, which) -> {

                goBackFromListQuestion(item, true);

            };

            if(getActivity() != null) {
                FragmentDialogUtil.showTwoAnswersDialog(getActivity(), getString(R.string.LepName), getString(R.string.reallyWantToEndExam), getString(R.string.yes), getString(R.string.no), positiveAction, null, true);
            }
        }
        else{
            goBackFromListQuestion(item, false);
        }
    }

    /**
     * positive is true only when the user confirmed ending an exam; item is the menu item that
     * started the leave, or null.
     */
    private void goBackFromListQuestion(MenuItem item, boolean positive) {
            LepYearsActivity activity = (LepYearsActivity) getActivity();

            if(activity != null) {

                // Tablets go back through the activity's tablet navigation, with different flags
                // for results and for other lists.
                if(Utils.isTablet(activity)){
                    activity.setVisibleFragment(null);

                    if(isResult){
                        activity.navigateBackForTablet(false, true, true);
                    }
                    else {
                        activity.navigateBackForTablet(true, false, isExam);
                    }
                }
                else{
                    // Check if is back button or home
                    if (fromFavourities && !isResult && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        activity.setVisibleFragment(null);
                        activity.goToFavouritiesScreen();
                    } else if (item != null) {
                        if (fromFavourities || isResult) {
                            if (positive) {
                                activity.goToFavouritiesScreen();
                            } else {
                                activity.goToFirstScreen(isExam);
                            }
                        } else {
                            activity.setVisibleFragment(null);
                            activity.onOptionsItemSelected(item);
                        }
                    } else if (activity.getHomeItem() != null) {
                        if (fromFavourities || isResult) {
                            activity.goToFavouritiesScreen();
                        } else {
                            activity.setVisibleFragment(null);
                            activity.onOptionsItemSelected(activity.getHomeItem());
                        }
                    } else if (Utils.isTablet(getActivity())) {
                        activity.goToFirstScreen(isExam);
                    } else {
                        // Plain lists and favourite exam results pop the back stack; otherwise a
                        // confirmed leave goes to favourites and an unconfirmed one pops.
                        if ((!fromFavourities && !isResult) || (fromFavourities && isResult && isExam)) {
                            activity.setVisibleFragment(null);
                            activity.getSupportFragmentManager().popBackStack();
                        } else if (positive) {
                            activity.goToFavouritiesScreen();
                        } else {
                            activity.setVisibleFragment(null);
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    }
                }

        }
    }
}
