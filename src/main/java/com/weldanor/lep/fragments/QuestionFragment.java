/*
 * Shows one exam question with its optional picture, five answers, title and navigation buttons,
 * and records taps on answers. onCreate reads the arguments used by the tablet options menu, and
 * onCreateView builds the views. When asked, onCreateView shuffles the answers, translates the
 * correct and chosen answers into displayed slots, and colors them by exam type and result state.
 * The next and previous buttons open a new instance with the same bundle keys. onResume makes this
 * question the adapter's clicked question, and the answer listeners write the picked letter into
 * it. On tablets the options menu holds a question counter, an end action and a favourite checkbox
 * stored through FavUtils.
 */
package com.weldanor.lep.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.adapters.QuestionAdapter;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.utils.FavUtils;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.Utils;
import com.weldanor.utils.db.UpdateUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

/**
 * Fragment showing particular question.
 */
public class QuestionFragment extends BaseFragment {
    /**
     * Checkbox inside the favourite menu item's action view; stays null until onCreateOptionsMenu
     * runs, which happens only on tablets.
     */
    private CheckBox favCheckBox;
    /**
     * Chosen answer in displayed-slot terms, equal to the stored answer unless answers are
     * shuffled; NONE when nothing is picked or the stored answer is X.
     */
    private Answer choosenAnswer;
    private int choosenColor;
    private int wrongColor;
    private int correctColor;
    /**
     * Neutral color that unmarkOtherAnswers puts on every answer text, letter and underline before
     * a new mark is drawn.
     */
    private int noColor;
    private ExamTypes examType;
    private boolean answersRandomOrder;
    /**
     * Text and letter view of each slot, added in onCreateView so unmarkOtherAnswers can reset all
     * of them at once.
     */
    private ArrayList<TextView> answers = new ArrayList<>();
    private ArrayList<View> underlines = new ArrayList<>();
    private boolean isExam;
    /**
     * Position used only in the menu counter; it comes from the same argument key as
     * questionLocalNumber.
     */
    private int questionNo;
    private QuestionAdapter adapter;
    /**
     * Size of the adapter's question list, read in onCreate as the denominator of the menu
     * counter.
     */
    private int questionsCount;
    private MenuItem favItem;
    private boolean isResult;
    private AnsweredQuestion question;
    /**
     * Maps each displayed slot to the answer text shown in it; with no shuffle each letter keeps
     * its own text.
     */
    private EnumMap<Answer, String> answersWithLetters = new EnumMap<>(Answer.class);
    /**
     * Correct answers in displayed-slot terms, compared against choosenAnswer and tapped slots; an
     * X entry marks the question as canceled.
     */
    private ArrayList<Answer> correctAnswer = new ArrayList<>();
    /**
     * One-based position of this question in the adapter's list; it controls which navigation
     * buttons show and which neighbour they open.
     */
    private int questionLocalNumber;
    /**
     * Shuffle order: index i holds the displayed slot of the stored answer at position i (A is 0,
     * E is 4).
     */
    private ArrayList<Answer> randomAnswers = new ArrayList<>();
    private Globals globals;

    /**
     * Stores the bundle as the fragment's arguments; onCreate and onCreateView read isExam,
     * examType, randomAnswers, question, questionLocalNumber and isResult from it.
     */
    public static QuestionFragment newInstace(Bundle bundle) {
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setArguments(bundle);
        return questionFragment;
    }

    /**
     * Requests an options menu only on tablets, so onCreateOptionsMenu runs only there, and reads
     * the values its counter needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null && Utils.isTablet(getActivity())) {
            setHasOptionsMenu(true);
        }
        // This local shadows the globals field, which onCreateView sets separately.
        Globals globals = (Globals) getActivity().getApplication();
        Bundle arguments = getArguments();
        if(arguments != null) {
            // The values are read boxed, so a missing key leaves the field at its default instead
            // of being unboxed from null.
            Boolean isExamBool = (Boolean) arguments.get("isExam");
            if(isExamBool != null) {
                isExam = isExamBool;
            }
            Integer questionNoInt = (Integer) arguments.get("questionLocalNumber");
            if(questionNoInt != null) {
                questionNo = questionNoInt;
            }
            questionsCount = globals.getAdapter().getQuestionData().size();
            question = arguments.getParcelable("question");
        }
    }

    /**
     * Shows the back arrow on phones, registers this fragment with LepYearsActivity, and makes the
     * question the adapter's clicked one.
     */
    @Override
    public void onResume() {
        // Relies on adapter having been set in onCreateView, which the fragment lifecycle runs
        // before onResume.
        super.onResume();
        if(getActivity() != null) {
            NavigateActivity navigateActivity = (NavigateActivity) getActivity();
            if(!Utils.isTablet(navigateActivity)) {
                navigateActivity.showNavigationAsArrow(true);
            }
            if (getActivity() instanceof LepYearsActivity) {
                ((LepYearsActivity) getActivity()).setVisibleFragment(this);
            }
            // Taps answer the adapter's clicked question, so a question shown again (a tablet
            // goes back to it) takes that place again.
            adapter.setClickedQuestion(question);

        }
    }

    /**
     * Builds the whole question page from the arguments; the later steps depend on
     * answersWithLetters, correctAnswer and choosenAnswer being filled first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        Bundle arguments = getArguments();
        // The adapter is read here and kept in a field because onResume and the answer listeners
        // use it.
        globals = (Globals) getActivity().getApplication();
        adapter = globals.getAdapter();

        // Defaults to false when there are no arguments; the question itself has no default, so a
        // bundle without "question" cannot be shown.
        isExam = arguments != null && arguments.getBoolean("isExam");

        if(arguments != null) {
            examType = (ExamTypes) arguments.getSerializable("examType");
            answersRandomOrder = arguments.getBoolean("randomAnswers");
            question = arguments.getParcelable("question");
            questionLocalNumber = arguments.getInt("questionLocalNumber");
        }

        isResult = arguments != null && arguments.getBoolean("isResult");

        // The picture resource is looked up by name, "q" followed by the question id (id 57 gives
        // "q57"), in the package path that UpdateUtils returns.
        if(question.getQuestion().getFoto()) {
            SubsamplingScaleImageView imageView = view.findViewById(R.id.questionPicture);
            imageView.setVisibility(View.VISIBLE);
            int questionId = question.getQuestion().getId();
            int pictureId = getResources().getIdentifier(String.format(Utils.PL,"q%d",questionId), "drawable",
                     UpdateUtils.Application.fromContext(getActivity()).getPackagePath());
            imageView.setImage(ImageSource.resource(pictureId));
        }

        choosenColor = ContextCompat.getColor(getActivity(), R.color.end_gradient);
        wrongColor = ContextCompat.getColor(getActivity(), R.color.wrong_answer);
        correctColor = ContextCompat.getColor(getActivity(), R.color.correct_answer);
        noColor = ContextCompat.getColor(getActivity(), 2131099727);
        ScrollView background = view.findViewById(R.id.questionBackgroundScroll);
        // The background tests the stored answers, not the slot-translated ones; both sides use
        // the same letters, so the shuffle does not change the color. Correct gives green,
        // unanswered yellow, and anything else red.
        if (isResult) {
            if (question.getCorrectAnswer().contains(question.getAnswer())) {
                background.setBackgroundResource(R.drawable.green_gradient);
            } else if (question.getAnswer() == Answer.NONE) {
                background.setBackgroundResource(R.drawable.yellow_gradient);
            } else {
                background.setBackgroundResource(R.drawable.red_gradient);
            }
        } else {
            background.setBackgroundResource(R.drawable.blue_gradient);
        }

        // Shuffles which slot shows which text. With order [C, A, E, B, D], slot C shows stored
        // answer A, slot A shows B, and so on.
        if (answersRandomOrder) {
            randomAnswers.clear();
            randomAnswers.add(Answer.A);
            randomAnswers.add(Answer.B);
            randomAnswers.add(Answer.C);
            randomAnswers.add(Answer.D);
            randomAnswers.add(Answer.E);
            Collections.shuffle(randomAnswers);
            answersWithLetters.put(randomAnswers.get(0), question.getQuestion().getA());
            answersWithLetters.put(randomAnswers.get(1), question.getQuestion().getB());
            answersWithLetters.put(randomAnswers.get(2), question.getQuestion().getC());
            answersWithLetters.put(randomAnswers.get(3), question.getQuestion().getD());
            answersWithLetters.put(randomAnswers.get(4), question.getQuestion().getE());
            // Correct answers are translated into displayed slots the same way. With [C, A, E, B,
            // D], a stored correct B becomes A. Any value outside A–E becomes X, which marks the
            // question as canceled further down. A view made again has a new order, so the slots
            // of the old one go.
            correctAnswer = new ArrayList<>();
            for (Answer a : question.getCorrectAnswer()) {
                switch (a) {
                    case A:
                        correctAnswer.add(randomAnswers.get(0));
                        break;
                    case B:
                        correctAnswer.add(randomAnswers.get(1));
                        break;
                    case C:
                        correctAnswer.add(randomAnswers.get(2));
                        break;
                    case D:
                        correctAnswer.add(randomAnswers.get(3));
                        break;
                    case E:
                        correctAnswer.add(randomAnswers.get(4));
                        break;
                    default:
                        correctAnswer.add(Answer.X);
                }
            }
            // The stored pick is moved through the same order, so with [C, A, E, B, D] a stored D
            // is shown as slot B. X and NONE both show no pick.
            switch (question.getAnswer()) {
                case A:
                    choosenAnswer = randomAnswers.get(0);
                    break;
                case B:
                    choosenAnswer = randomAnswers.get(1);
                    break;
                case C:
                    choosenAnswer = randomAnswers.get(2);
                    break;
                case D:
                    choosenAnswer = randomAnswers.get(3);
                    break;
                case E:
                    choosenAnswer = randomAnswers.get(4);
                    break;
                case X:
                    choosenAnswer = Answer.NONE;
                    break;
                case NONE:
                    choosenAnswer = Answer.NONE;
                    break;
                default:
                    break;
            }
        } else {
            // Without shuffling, slots and stored letters are the same, so correct and chosen
            // answers are used as stored.
            answersWithLetters.put(Answer.A, question.getQuestion().getA());
            answersWithLetters.put(Answer.B, question.getQuestion().getB());
            answersWithLetters.put(Answer.C, question.getQuestion().getC());
            answersWithLetters.put(Answer.D, question.getQuestion().getD());
            answersWithLetters.put(Answer.E, question.getQuestion().getE());
            correctAnswer = question.getCorrectAnswer();
            choosenAnswer = question.getAnswer();
        }

        TextView questionTitle = view.findViewById(R.id.questionTitle);
        // The title is the year, term, the question-number label and the number, separated by
        // spaces; a canceled question adds " * " and shows the canceled description.
        StringBuilder questionTitleText = new StringBuilder(question.getQuestion().getYear());
        questionTitleText.append(" ").append(question.getQuestion().getTerm()).append(" ").append(getString(R.string.question_number))
                .append(" ").append(question.getQuestion().getNum());
        TextView canceledDescription = view.findViewById(R.id.canceledDescription);
        if (correctAnswer.contains(Answer.X)) {
            questionTitleText.append(" ").append("*").append(" ");
            canceledDescription.setVisibility(View.VISIBLE);
        } else {
            canceledDescription.setVisibility(View.GONE);
        }
        questionTitle.setText(questionTitleText);

        EditTextUtils.setTextFormHtml(view.findViewById(R.id.questionText),
                    question.getQuestion().getQuestion());

        // Each slot gets its mapped text, a hidden underline that only colorAnswerProperly shows,
        // and the answer and letter views in answers.
        TextView aAnswer = view.findViewById(R.id.aAnswer);
        EditTextUtils.setTextFormHtml(aAnswer, this.answersWithLetters.get(Answer.A));
        TextView aLetter = view.findViewById(R.id.aLetter);
        View aUnderline = view.findViewById(R.id.aUnderline);
        aUnderline.setVisibility(View.INVISIBLE);
        answers.add(aAnswer);
        answers.add(aLetter);
        underlines.add(aUnderline);

        TextView bAnswer = view.findViewById(R.id.bAnswer);
        EditTextUtils.setTextFormHtml(bAnswer, this.answersWithLetters.get(Answer.B));
        TextView bLetter = view.findViewById(R.id.bLetter);
        View bUnderline = view.findViewById(R.id.bUnderline);
        bUnderline.setVisibility(View.INVISIBLE);
        answers.add(bAnswer);
        answers.add(bLetter);
        underlines.add(bUnderline);

        TextView cAnswer = view.findViewById(R.id.cAnswer);
        EditTextUtils.setTextFormHtml(cAnswer, this.answersWithLetters.get(Answer.C));
        TextView cLetter = view.findViewById(R.id.cLetter);
        View cUnderline = view.findViewById(R.id.cUnderline);
        cUnderline.setVisibility(View.INVISIBLE);
        answers.add(cAnswer);
        answers.add(cLetter);
        underlines.add(cUnderline);

        TextView dAnswer = view.findViewById(R.id.dAnswer);
        EditTextUtils.setTextFormHtml(dAnswer, this.answersWithLetters.get(Answer.D));
        TextView dLetter = view.findViewById(R.id.dLetter);
        View dUnderline = view.findViewById(R.id.dUnderline);
        dUnderline.setVisibility(View.INVISIBLE);
        answers.add(dAnswer);
        answers.add(dLetter);
        underlines.add(dUnderline);

        TextView eAnswer = view.findViewById(R.id.eAnswer);
            EditTextUtils.setTextFormHtml(eAnswer, this.answersWithLetters.get(Answer.E));
        TextView eLetter = view.findViewById(R.id.eLetter);
        View eUnderline = view.findViewById(R.id.eUnderline);
        eUnderline.setVisibility(View.INVISIBLE);
        answers.add(eAnswer);
        answers.add(eLetter);
        underlines.add(eUnderline);

        // Taps are wired only while an exam is being taken, not in WITH_ANSWERS mode and not on
        // the result screen; elsewhere the answers are read-only.
        if (isExam && (examType != ExamTypes.WITH_ANSWERS && !isResult)) {
            addListenerForAnswerAndLetter(Answer.A, aAnswer, aLetter, aUnderline);
            addListenerForAnswerAndLetter(Answer.B, bAnswer, bLetter, bUnderline);
            addListenerForAnswerAndLetter(Answer.C, cAnswer, cLetter, cUnderline);
            addListenerForAnswerAndLetter(Answer.D, dAnswer, dLetter, dUnderline);
            addListenerForAnswerAndLetter(Answer.E, eAnswer, eLetter, eUnderline);
        }

        //Color answers
        ArrayList<Answer> answersToColor = new ArrayList<>();
        // The first matching branch picks the slots to color. WITH_ANSWERS paints every correct
        // slot; UNTIL_CORRECT_ANSWER paints the pick green or red. An exam in progress paints the
        // pick in the chosen color, and a result paints it green or red. Adding NONE colors
        // nothing, because the switch below ignores it.
        int answerColor;
        if (examType == ExamTypes.WITH_ANSWERS) {
            answersToColor.addAll(correctAnswer);
            answerColor = correctColor;
        } else if (choosenAnswer != Answer.NONE && examType == ExamTypes.UNTIL_CORRECT_ANSWER) {
            answersToColor.add(choosenAnswer);
            if (correctAnswer.contains(choosenAnswer)) {
                answerColor = correctColor;
            } else {
                answerColor = wrongColor;
            }
        }  else if (choosenAnswer != Answer.NONE && !isResult) {
            answersToColor.add(choosenAnswer);
            answerColor = choosenColor;
        } else if (!isResult) {
            answersToColor.add(Answer.NONE);
            answerColor = choosenColor;
        } else if (choosenAnswer != Answer.NONE) {
            answersToColor.add(choosenAnswer);
            if (correctAnswer.contains(choosenAnswer)) {
                answerColor = correctColor;
            } else {
                answerColor = wrongColor;
            }
        } else {
            answersToColor.add(Answer.NONE);
            if (correctAnswer.contains(choosenAnswer)) {
                answerColor = correctColor;
            } else {
                answerColor = wrongColor;
            }
        }
        for (Answer a : answersToColor) {
            switch (a) {
                case A:
                    colorAnswerProperly(aAnswer, aLetter, aUnderline, answerColor);
                    break;
                case B:
                    colorAnswerProperly(bAnswer, bLetter, bUnderline, answerColor);
                    break;
                case C:
                    colorAnswerProperly(cAnswer, cLetter, cUnderline, answerColor);
                    break;
                case D:
                    colorAnswerProperly(dAnswer, dLetter, dUnderline, answerColor);
                    break;
                case E:
                    colorAnswerProperly(eAnswer, eLetter, eUnderline, answerColor);
                    break;
                default:
            }
        }
        //Show correct answers
        if (isResult) {
            // Results also paint every correct slot green after the pick. With pick B and correct
            // [D], B ends up red and D green.
            for (Answer a : correctAnswer) {
                switch (a) {
                    case A:
                        colorAnswerProperly(aAnswer, aLetter, aUnderline, correctColor);
                        break;
                    case B:
                        colorAnswerProperly(bAnswer, bLetter, bUnderline, correctColor);
                        break;
                    case C:
                        colorAnswerProperly(cAnswer, cLetter, cUnderline, correctColor);
                        break;
                    case D:
                        colorAnswerProperly(dAnswer, dLetter, dUnderline, correctColor);
                        break;
                    case E:
                        colorAnswerProperly(eAnswer, eLetter, eUnderline, correctColor);
                        break;
                    default:
                }
            }
        }

        // questionLocalNumber is one-based, so previous is hidden on the first question and next
        // on the one whose number equals the list size.
        Button next = view.findViewById(R.id.nextQuestionButton);
        Button previous = view.findViewById(R.id.previousQuestionButton);
        if (questionLocalNumber == 1) {
            previous.setVisibility(View.INVISIBLE);
        }
        if (questionLocalNumber == globals.getAdapter().getQuestionData().size()) {
            next.setVisibility(View.INVISIBLE);
        }

        // Button colors use the same green, yellow and red rule as the background, but test the
        // slot-translated answers.
        if (isResult) {
            if (correctAnswer.contains(choosenAnswer)) {
                next.setBackgroundResource(R.drawable.green_button);
                previous.setBackgroundResource(R.drawable.green_button);
            } else if (question.getAnswer() == Answer.NONE) {
                next.setBackgroundResource(R.drawable.yellow_button);
                previous.setBackgroundResource(R.drawable.yellow_button);
            } else {
                next.setBackgroundResource(R.drawable.red_button);
                previous.setBackgroundResource(R.drawable.red_button);
            }
        } else {
            next.setBackgroundResource(R.drawable.blue_button);
            previous.setBackgroundResource(R.drawable.blue_button);
        }

        // Because the number is one-based, index questionLocalNumber is the following question:
        // from number 3 it opens index 3, shown as number 4.
        next.setOnClickListener(v -> {
            AnsweredQuestion nextQuestion = globals.getAdapter().getQuestionData().get(questionLocalNumber);
            // The neighbour becomes the clicked question before navigating, and the new fragment's
            // onResume sets it again.
            globals.getAdapter().setClickedQuestion(nextQuestion);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExam", isExam);
            bundle.putSerializable("examType", examType);
            bundle.putBoolean("randomAnswers", answersRandomOrder);
            bundle.putParcelable("question", nextQuestion);
            bundle.putInt("questionLocalNumber", questionLocalNumber + 1);
            bundle.putBoolean("isResult", isResult);
            QuestionFragment questionFragment = newInstace(bundle);
            if (questionFromFavourites()) {
                ((NavigateActivity) getActivity()).navigate(questionFragment, NavigationLevel.SECOND);
            } else {
                ((NavigateActivity) getActivity()).navigate(questionFragment, NavigationLevel.THIRD);
            }
            // Redraws the question list so it reflects the new clicked question and any answer
            // just recorded.
            globals.getAdapter().notifyDataSetChanged();
        });
        // Index questionLocalNumber - 2 is the question before: from number 3 it opens index 1,
        // shown as number 2.
        previous.setOnClickListener(v -> {
            AnsweredQuestion previousQuestion = globals.getAdapter().getQuestionData().get(questionLocalNumber - 2);
            globals.getAdapter().setClickedQuestion(previousQuestion);
            globals.getAdapter().setData(globals.getAdapter().getQuestionData());
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExam", isExam);
            bundle.putSerializable("examType", examType);
            bundle.putBoolean("randomAnswers", answersRandomOrder);
            bundle.putParcelable("question", previousQuestion);
            bundle.putInt("questionLocalNumber", questionLocalNumber - 1);
            bundle.putBoolean("isResult", isResult);
            QuestionFragment questionFragment = newInstace(bundle);
            if (questionFromFavourites()) {
                ((NavigateActivity) getActivity()).navigate(questionFragment, NavigationLevel.SECOND);
            } else {
                ((NavigateActivity) getActivity()).navigate(questionFragment, NavigationLevel.THIRD);
            }
           globals.getAdapter().notifyDataSetChanged();
        });

        return view;
    }

    /**
     * Puts the same tap behaviour on both the answer text and its letter, so either one selects
     * the slot.
     */
    private void addListenerForAnswerAndLetter(Answer answer, TextView aAnswer, TextView aLetter, View aUnderline) {
        addListenerForAnswer(answer,aAnswer, aLetter, aUnderline);
        addListenerForLetter(answer, aAnswer, aLetter, aUnderline);
    }

    /**
     * A tap clears all marks and redraws the tapped slot: green or red at once for
     * UNTIL_CORRECT_ANSWER, the neutral chosen color for NO_ANSWER. It then writes the stored
     * letter to the adapter's clicked question.
     */
    private void addListenerForLetter(final Answer answer, final TextView answerView, final TextView letterView, final View underlineView) {
        letterView.setOnClickListener(v -> {
            unmarkOtherAnswers();
            if (examType == ExamTypes.UNTIL_CORRECT_ANSWER) {
                chooseAnswer(answer, answerView, letterView, underlineView);
            } else if (examType == ExamTypes.NO_ANSWER) {
                markAnswer(answer, answerView, letterView, underlineView);
            }
            // Turns the displayed slot back into a stored letter by finding its index in
            // randomAnswers: with [C, A, E, B, D], tapping slot E (index 2) stores C.
            if (answersRandomOrder) {
                for (int i = 0; i < randomAnswers.size(); i++) {
                    if (randomAnswers.get(i) == answer) {
                        Answer realAnswer = Answer.NONE;
                        switch(i) {
                            case 0:
                                realAnswer = Answer.A;
                                break;
                            case 1:
                                realAnswer = Answer.B;
                                break;
                            case 2:
                                realAnswer = Answer.C;
                                break;
                            case 3:
                                realAnswer = Answer.D;
                                break;
                            case 4:
                                realAnswer = Answer.E;
                                break;
                            default:
                                break;
                        }
                        // The clicked question is the one onResume set for this fragment, so the
                        // answer lands on the question shown.
                        adapter.getClickedQuestion().setAnswer(realAnswer);
                    }
                }
            } else {
                adapter.getClickedQuestion().setAnswer(answer);
            }
        });
    }

    /**
     * Same behaviour as the letter listener, on the answer text; the two must stay in step so both
     * views record the same letter.
     */
    private void addListenerForAnswer(final Answer answer, final TextView answerView, final TextView letterView, final View underlineView) {
        answerView.setOnClickListener(v -> {
            unmarkOtherAnswers();
            if (examType == ExamTypes.UNTIL_CORRECT_ANSWER) {
                chooseAnswer(answer, answerView, letterView, underlineView);
            } else if (examType == ExamTypes.NO_ANSWER) {
                markAnswer(answer, answerView, letterView, underlineView);
            }
            if (answersRandomOrder) {
                for (int i = 0; i < randomAnswers.size(); i++) {
                    if (randomAnswers.get(i) == answer) {
                        Answer realAnswer = Answer.NONE;
                        switch(i) {
                            case 0:
                                realAnswer = Answer.A;
                                break;
                            case 1:
                                realAnswer = Answer.B;
                                break;
                            case 2:
                                realAnswer = Answer.C;
                                break;
                            case 3:
                                realAnswer = Answer.D;
                                break;
                            case 4:
                                realAnswer = Answer.E;
                                break;
                            default:
                                break;
                        }
                        adapter.getClickedQuestion().setAnswer(realAnswer);
                    }
                }
            } else {
                adapter.getClickedQuestion().setAnswer(answer);
            }
        });
    }

    /**
     * Resets every answer text, letter and underline to noColor and hides the underlines, so at
     * most one slot stays marked after a tap.
     */
    private void unmarkOtherAnswers() {
        for (TextView answer : answers) {
            answer.setTextColor(noColor);
        }
        for (View underline : underlines) {
            underline.setBackgroundColor(noColor);
            underline.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the slot on this fragment's question and colors it against correctAnswer, which uses
     * the same slot terms, so shuffled answers are judged correctly.
     */
    private void chooseAnswer(Answer answer, TextView answerView, TextView letterView, View underlineView) {
        question.setAnswer(answer);
        if (correctAnswer.contains(answer)) {
            colorAnswerProperly(answerView, letterView, underlineView, correctColor);
        } else {
            colorAnswerProperly(answerView, letterView, underlineView, wrongColor);
        }
    }

    /**
     * Records the slot and shows it in the neutral chosen color without revealing whether it is
     * correct.
     */
    private void markAnswer(Answer answer, TextView answerView, TextView letterView, View underlineView) {
        question.setAnswer(answer);
        colorAnswerProperly(answerView, letterView, underlineView, choosenColor);
    }

    /**
     * The only place underlines become visible; all three views get the same color.
     */
    private void colorAnswerProperly(TextView answerView, TextView letterView, View underlineView, int choosenAnswerColor) {
        letterView.setTextColor(choosenAnswerColor);
        answerView.setTextColor(choosenAnswerColor);
        underlineView.setBackgroundColor(choosenAnswerColor);
        underlineView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only on tablets, the only case that calls setHasOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_bar_actions, menu);
        MenuItem questionNumMenuItem = menu.findItem(R.id.question_num);
        // The counter, such as "3/20", is shown only in exams.
        if (isExam) {
            questionNumMenuItem.setVisible(true);
        } else {
            questionNumMenuItem.setVisible(false);
        }
        questionNumMenuItem.setTitle(String.format(Utils.PL,"%d/%d",questionNo,questionsCount));
        MenuItem actionEndMenuItem = menu.findItem(R.id.action_end);
        // The end action appears only on a tablet during an exam that is not a result and not
        // WITH_ANSWERS, the same cases that wire answer taps.
        if (getActivity() != null && Utils.isTablet(getActivity()) && !isResult && isExam && examType != ExamTypes.WITH_ANSWERS) {
            actionEndMenuItem.setVisible(true);
        } else {
            actionEndMenuItem.setVisible(false);
        }
        MenuItem checkYourselfMenuItem = menu.findItem(R.id.action_check_yourself);
        if (Utils.isTablet(getActivity()) && questionFromFavourites() & !isExam) {
            checkYourselfMenuItem.setVisible(true);
        } else {
            checkYourselfMenuItem.setVisible(false);
        }
        // Search is hidden on a question page, and the favourite item is always shown.
        menu.findItem(R.id.searchQuestions).setVisible(false);
        favItem = menu.findItem(R.id.cbFav);
        favItem.setVisible(true);
        // The checkbox lives in the item's action view. checkFavIfNeeded repeats this lookup if
        // favCheckBox is still null.
        favCheckBox = favItem.getActionView().findViewById(R.id.cbFav);
        checkFavIfNeeded();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Delegates to the adapter; the answer decides the navigation level of the next and previous
     * buttons and whether the check-yourself item shows.
     */
    public boolean questionFromFavourites() {
        return adapter.questionFromFavourities();
    }

    /**
     * Sets checkbox view isFavourite based on stored values.
     */
    private void checkFavIfNeeded() {
        // Does nothing before the menu exists. Its click listener saves the new state on phones
        // when it differs from the stored one. It then calls onOptionsItemSelected, which saves on
        // tablets, so each device type has one saving path.
        if (favItem != null) {
            boolean isFavourite = FavUtils.isFavourite(getActivity(), question.getQuestion().getId());
            setActionBarCheckboxChecked(favItem, isFavourite);
            if(favCheckBox == null) {
                favCheckBox = favItem.getActionView().findViewById(R.id.cbFav);
            }
            favCheckBox.setOnClickListener(v -> {
                boolean storedFavourite = FavUtils.isFavourite(getActivity(), question.getQuestion().getId());
                if (storedFavourite != favCheckBox.isChecked()) {
                    if (getActivity() != null && !Utils.isTablet(getActivity())) {
                        FavUtils.setFavourite(getActivity(), question.getQuestion().getId(), favCheckBox.isChecked());
                    }
                 }
                onOptionsItemSelected(favItem);
            });
        }
    }

    /**
     * On tablets a click on the favourite item stores the checkbox state and consumes the event by
     * returning true. Anything else returns false so other handlers can act.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(getActivity() != null && Utils.isTablet(getActivity())) {
            if (item.getItemId() == R.id.cbFav) {
                if (favCheckBox != null) {
                    FavUtils.setFavourite(getActivity(), question.getQuestion().getId(), favCheckBox.isChecked());
                }
                return true;
            }
        }
        return false;
    }

    /**Sets checked value to actionbar checkbox and regular checkbox
     * @param item MenuItem including checkbox
     * @param value boolean, if true checkbox will be checked
     */
    private void setActionBarCheckboxChecked(MenuItem item, boolean value) {
        // The menu item may still be null when this is reached; the checkbox is updated only once
        // it has been found.
        if (item == null) {
            return;
        }
        item.setChecked(value);
        if (favCheckBox != null) {
            favCheckBox.setChecked(value);
        }
    }
}
