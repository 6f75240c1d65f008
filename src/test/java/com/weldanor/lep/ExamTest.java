/*
 * Drives whole exams through the running app under Robolectric. Each test starts the app, opens
 * the options of a year and term or of all years, and sets the count, kind and order through their
 * choice dialogs. It then starts the exam, answers on the question screen, ends it and reads the
 * result screen and the saved rows. The field a holds the current activity and is replaced after
 * recreate, so the helpers always act on the instance that is resumed. Answers are found by their
 * shown text and judged by the text colour that an answer view shares with its letter view.
 */
package com.weldanor.lep;

import static com.weldanor.lep.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.github.mikephil.charting.charts.PieChart;
import com.weldanor.lep.db.QuestionData;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Taking an exam: options, answering, ending, saving and the result, driven through the app. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Indexes 0 to 4 stand for A to E in both arrays, so a slot found in one names the matching
     * view in the other.
     */
    private static final int[] ANSWER_VIEWS = {R.id.aAnswer, R.id.bAnswer, R.id.cAnswer, R.id.dAnswer, R.id.eAnswer};
    private static final int[] LETTER_VIEWS = {R.id.aLetter, R.id.bLetter, R.id.cLetter, R.id.dLetter, R.id.eLetter};

    /** The neutral answer colour, which QuestionFragment names by number. */
    private static final int NEUTRAL = 2131099727;

    /**
     * The current activity. Each options() call replaces it, and recreate() swaps it for the new
     * instance.
     */
    private Activity a;

    // Job 1: the all-years button opens the options of an exam over every year, saved as a full exam.
    @Test
    public void allYearsButtonRunsAnExamOverEveryYear() throws Exception {
        // A null year selects the all-years button and skips the term.
        options(null, null);
        start();
        List<String> titles = rowTitles();
        assertEquals(10, titles.size());
        // Titles start with the four-digit year, so more than one distinct prefix shows questions
        // drawn from several years.
        assertTrue(titles.stream().map(t -> t.substring(0, 4)).distinct().count() > 1);
        endAndAnswer(DialogInterface.BUTTON_POSITIVE);
        waitForResult();
        assertEquals(a.getString(R.string.all), text(R.id.yearAndTerm));
        assertEquals("10", text(R.id.questionsCountCount));
        // The all-years exam is saved with exam id -1 and a limit of 10.
        assertEquals("-1 10", query("SELECT id_exam, limitOfExam FROM lep_result"));
    }

    // Job 2: the three dialogs set the texts that the start banner reads back.
    @Test
    public void optionDialogsSetTheChoicesTheListIsBuiltWith() throws Exception {
        options("2019", "wiosna");
        pick(R.id.questionCountButton, a.getString(R.string.fullExam));
        View randomQuestions = a.findViewById(R.id.randomQuestionOrder);
        assertEquals(View.VISIBLE, randomQuestions.getVisibility());
        // With the box clicked, the list keeps number order, as the titles below show.
        click(randomQuestions);
        pick(R.id.examKindButton, a.getString(R.string.until_correct_answer));
        pick(R.id.randomOrderButton, a.getString(R.string.yes));
        assertEquals(a.getString(R.string.until_correct_answer), text(R.id.ExamKindText));
        assertEquals(a.getString(R.string.yes), text(R.id.randomOrderText));
        start();
        assertEquals(List.of("2019 wiosna pytanie 1", "2019 wiosna pytanie 2", "2019 wiosna pytanie 3",
                "2019 wiosna pytanie 4", "2019 wiosna pytanie 5"), rowTitles());
        openRow(0);
        boolean shuffled = false;
        for (int i = 0; i < 5; i++) {
            QuestionData q = shown().getQuestion();
            // The answers count as shuffled once any question shows something other than its
            // stored A text in the A slot; html() renders the stored text as the view shows it.
            shuffled |= !text(R.id.aAnswer).equals(html(q.getA()));
            // Takes a wrong answer, B if A is correct and A otherwise, and finds the slot where it
            // is shown.
            int wrong = slotOf(q.getCorrect().equals("A") ? q.getB() : q.getA());
            click(a.findViewById(ANSWER_VIEWS[wrong]));
            // Until-correct colours a wrong tap as wrong at once.
            assertEquals(color(R.color.wrong_answer), answerColor(wrong));
            if (i < 4) {
                click(a.findViewById(R.id.nextQuestionButton));
            }
        }
        assertTrue(shuffled);
    }

    // Job 3: a question opens with its number, answers are marked, next and previous walk the list.
    @Test
    public void answeringWalksTheListAndMarksAnsweredRows() throws Exception {
        options("2019", "jesień");
        start();
        openRow(0);
        assertEquals("1/5", counter());
        click(a.findViewById(R.id.bAnswer));
        // In a plain exam the tapped answer takes end_gradient and the others stay neutral.
        assertEquals(color(R.color.end_gradient), answerColor(1));
        assertEquals(color(NEUTRAL), answerColor(0));
        assertEquals(Answer.B, shown().getAnswer());
        click(a.findViewById(R.id.nextQuestionButton));
        assertEquals("2/5", counter());
        // Tapping a letter answers just as tapping the text does, so question 2 gets C.
        click(a.findViewById(R.id.cLetter));
        click(a.findViewById(R.id.previousQuestionButton));
        assertEquals("1/5", counter());
        // Back on question 1, B is still marked.
        assertEquals(color(R.color.end_gradient), answerColor(1));
        a.onBackPressed();
        idle();
        ListView list = list();
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            // Rows 0 and 1 were answered, so they show the answered-number button; the other three
            // keep the plain number field.
            assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.numberOfQuestionAnsweredButton).getVisibility());
            assertEquals(i < 2 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.numberOfQuestionField).getVisibility());
        }
    }

    // Job 4: ending with unanswered questions asks; "yes and save" stores the result and opens it.
    @Test
    public void endingWithUnansweredQuestionsAsksAndSavesTheResult() throws Exception {
        options("2019", "wiosna");
        start();
        openRow(0);
        // The first question's id is kept to find its saved row after answering.
        int id = shown().getQuestion().getId();
        click(a.findViewById(R.id.bAnswer));
        a.onBackPressed();
        idle();
        endAndAnswer(DialogInterface.BUTTON_POSITIVE);
        waitForResult();
        // 2019 wiosna is saved as exam 1 with a limit of 5.
        assertEquals("1 5", query("SELECT id_exam, limitOfExam FROM lep_result"));
        assertEquals("B", query("SELECT answer FROM lep_result_q WHERE id_q=" + id));
        // Unanswered questions are saved as NONE: 5 - 1 = 4 rows.
        assertEquals("4", query("SELECT count(*) FROM lep_result_q WHERE answer='NONE'"));
        click(a.findViewById(R.id.showQuestionsButton));
        ListView list = list();
        int unanswered = 0;
        for (int i = 0; i < 5; i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.numberOfQuestionAnsweredButton);
            // Rows in the no_answer colour are the ones left unanswered.
            unanswered += number.getCurrentTextColor() == color(R.color.no_answer) ? 1 : 0;
        }
        assertEquals(4, unanswered);
    }

    // Job 5 with its scoring rule: counts, times and centre text; a canceled question is never
    // correct; all answered saves without asking; the list and question screens colour the answers.
    @Test
    public void resultScoresTheAnswersAndShowsThemColoured() throws Exception {
        options("2019", "jesień");
        pick(R.id.questionCountButton, a.getString(R.string.fullExam));
        click(a.findViewById(R.id.randomQuestionOrder));
        start();
        openRow(0);
        // questions 6..10: right, wrong, canceled (X), right, wrong
        String[] taps = {"D", "B", "A", "D", "A"};
        for (int i = 0; i < 5; i++) {
            // Turns a letter into a slot: 'D' - 'A' = 3 gives the D view.
            click(a.findViewById(ANSWER_VIEWS[taps[i].charAt(0) - 'A']));
            if (i < 4) {
                click(a.findViewById(R.id.nextQuestionButton));
            }
        }
        a.onBackPressed();
        idle();
        // Moves the looper clock 12 s ahead, so the exam time reads 12 s and the average is 12 / 5
        // = 2.4, shown as 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12_000));
        click(a.findViewById(R.id.action_end));
        // With every question answered, no confirmation dialog opens; only a progress dialog may
        // show.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("asked", dialog instanceof android.app.AlertDialog && !(dialog instanceof ProgressDialog));
        }
        waitForResult();
        // Questions 6 and 9 are right; 7 and 10 are wrong, and so is the canceled 8, which scores
        // as wrong whatever is tapped.
        assertEquals("2 3 5", text(R.id.correctCount) + " " + text(R.id.wrongCount) + " " + text(R.id.questionsCountCount));
        assertEquals("12 s. 2 s.", text(R.id.timeCount) + " " + text(R.id.averageTimeCount));
        // The centre text is 2 / 5 = 40.0 %, accepted with either decimal separator.
        assertTrue(((PieChart) a.findViewById(R.id.result_chart)).getCenterText().matches("40[,.]0 %"));
        assertEquals("2019 jesień", text(R.id.yearAndTerm));
        // 2019 jesień is saved as exam 2.
        assertEquals("2 5 2", query("SELECT correctAnswers, limitOfExam, id_exam FROM lep_result"));
        click(a.findViewById(R.id.showQuestionsButton));
        ListView list = list();
        int[] colours = {R.color.correct_answer, R.color.wrong_answer, R.color.wrong_answer, R.color.correct_answer, R.color.wrong_answer};
        for (int i = 0; i < 5; i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.numberOfQuestionAnsweredButton);
            assertEquals(color(colours[i]), number.getCurrentTextColor());
        }
        // Row 1 is question 7, where B was tapped: B shows as wrong, A as correct, and the counter
        // reads 2/5.
        openRow(1);
        assertEquals(color(R.color.wrong_answer), answerColor(1));
        assertEquals(color(R.color.correct_answer), answerColor(0));
        assertEquals("2/5", counter());
    }

    // Confirm-dialog branches: "no" stays, "yes, don't save" leaves to the years without a row.
    @Test
    public void confirmDialogNoStaysAndYesWithoutSavingLeavesUnsaved() throws Exception {
        options("2019", "wiosna");
        start();
        // The negative button closes the dialog and stays on the question list.
        endAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(a.findViewById(R.id.listViewQuestions));
        // The neutral button leaves for the years screen without saving.
        endAndAnswer(DialogInterface.BUTTON_NEUTRAL);
        assertNull(a.findViewById(R.id.listViewQuestions));
        byText(a.getString(R.string.year_all_button));
        assertEquals("0", query("SELECT count(*) FROM lep_result"));
    }

    // Answer mapping under random order: the real letter is stored, shown again in the same
    // place, and scored; the result screen shows the correct answer on its real text.
    @Test
    public void randomAnswerOrderStoresAndScoresTheRealLetter() throws Exception {
        options("2019", "wiosna");
        pick(R.id.randomOrderButton, a.getString(R.string.yes));
        start();
        openRow(0);
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            AnsweredQuestion q = shown();
            // Finds the slot where the correct text is shown under the random order and taps that
            // slot's letter.
            int slot = slotOf(correctText(q.getQuestion()));
            chosen.add(text(ANSWER_VIEWS[slot]));
            click(a.findViewById(LETTER_VIEWS[slot]));
            // The stored answer is the real letter, not the letter of the slot that was tapped.
            assertEquals(Answer.valueOf(q.getQuestion().getCorrect()), q.getAnswer());
            if (i < 4) {
                click(a.findViewById(R.id.nextQuestionButton));
            }
        }
        click(a.findViewById(R.id.previousQuestionButton));
        // Question 4 shown again marks the slot that holds the text chosen for it, so its shown
        // order was kept.
        assertEquals(chosen.get(3), text(ANSWER_VIEWS[markedSlot(R.color.end_gradient)]));
        a.onBackPressed();
        idle();
        click(a.findViewById(R.id.action_end));
        waitForResult();
        assertEquals("5", text(R.id.correctCount));
        click(a.findViewById(R.id.showQuestionsButton));
        openRow(0);
        // On the result side, the correct colour sits on the correct answer's text.
        assertEquals(correctText(shown().getQuestion()), text(ANSWER_VIEWS[markedSlot(R.color.correct_answer)]));
    }

    // Exam-type colouring: until-correct judges each tap and keeps the judgement when shown
    // again; with-answers shows the correct answer at once, takes no taps and offers no end.
    @Test
    public void examTypesColourTheAnswersTheirOwnWay() throws Exception {
        options("2019", "wiosna");
        pick(R.id.examKindButton, a.getString(R.string.until_correct_answer));
        start();
        openRow(0);
        QuestionData q = shown().getQuestion();
        // Without random answer order, slot equals letter. wrong is the slot after right, wrapping
        // round: right E (4) gives wrong A (0).
        int right = q.getCorrect().charAt(0) - 'A', wrong = (right + 1) % 5;
        click(a.findViewById(ANSWER_VIEWS[wrong]));
        assertEquals(color(R.color.wrong_answer), answerColor(wrong));
        click(a.findViewById(LETTER_VIEWS[right]));
        assertEquals(color(R.color.correct_answer), answerColor(right));
        // The later correct tap clears the earlier wrong mark.
        assertEquals(color(NEUTRAL), answerColor(wrong));
        click(a.findViewById(R.id.nextQuestionButton));
        click(a.findViewById(R.id.previousQuestionButton));
        // Shown again after next and previous, the question keeps its correct mark.
        assertEquals(color(R.color.correct_answer), answerColor(right));

        options("2019", "wiosna");
        pick(R.id.examKindButton, a.getString(R.string.with_answers));
        start();
        // The with-answers kind has no end item.
        assertNull(a.findViewById(R.id.action_end));
        openRow(0);
        q = shown().getQuestion();
        right = q.getCorrect().charAt(0) - 'A';
        wrong = (right + 1) % 5;
        assertEquals(color(R.color.correct_answer), answerColor(right));
        click(a.findViewById(ANSWER_VIEWS[wrong]));
        assertEquals(color(NEUTRAL), answerColor(wrong));
        // Taps in with-answers mode leave the question unanswered.
        assertEquals(Answer.NONE, shown().getAnswer());
    }

    // Count parsing: a number limits the count and hides the question-order box, the full-exam
    // text means every question; the count survives the screen being made anew.
    @Test
    public void optionsCountParsesNumbersAndTheFullExamText() throws Exception {
        options(null, null);
        assertEquals("10", text(R.id.questionCountText));
        // A numeric count hides the question-order box; 10 is the default.
        assertEquals(View.GONE, a.findViewById(R.id.randomQuestionOrder).getVisibility());
        pick(R.id.questionCountButton, "20");
        // Making the screen anew checks that the picked count survives.
        recreate();
        assertEquals("20", text(R.id.questionCountText));
        start();
        assertEquals(20, list().getCount());

        options(null, null);
        pick(R.id.questionCountButton, a.getString(R.string.fullExam));
        recreate();
        assertEquals(a.getString(R.string.fullExam), text(R.id.questionCountText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.randomQuestionOrder).getVisibility());
        start();
        // A full exam over all years takes all 30 questions.
        assertEquals(30, list().getCount());
    }

    // The exam's time counts from its start, also when its list is made anew mid-exam.
    @Test
    public void examTimeCountsFromTheStartWhenTheListIsMadeAnew() throws Exception {
        options("2019", "wiosna");
        start();
        // 12 s pass on the looper clock before the list is made anew; the result still reads 12 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12_000));
        recreate();
        endAndAnswer(DialogInterface.BUTTON_POSITIVE);
        waitForResult();
        assertEquals("12 s.", text(R.id.timeCount));
    }

    // Saving goes on while the activity is made anew: the result is stored, and the old activity
    // is left alone.
    @Test
    public void savingStoresTheResultWhenTheActivityIsMadeAnewMeanwhile() throws Exception {
        options("2019", "wiosna");
        start();
        List<Runnable> background = new ArrayList<>();
        // Background tasks are captured instead of run, so the save runs only after the activity
        // has been made anew.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        endAndAnswer(DialogInterface.BUTTON_POSITIVE);
        recreate();
        // The first captured task is the save; after it the new activity still shows the question
        // list, not the result.
        background.get(0).run();
        idle();
        assertEquals("1 5", query("SELECT id_exam, limitOfExam FROM lep_result"));
        assertNotNull(a.findViewById(R.id.listViewQuestions));
    }

    // On a tablet, back from the next question shows the question again, shuffled anew: only its
    // new correct slot is judged right, and the taps answer this question.
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void aQuestionShownAgainIsJudgedByItsNewOrderAndAnswersItself() throws Exception {
        a = AppHost.startApp();
        click(find(a.getWindow().getDecorView(), "2019"));
        click(find(a.getWindow().getDecorView(), "wiosna"));
        pick(R.id.examKindButton, a.getString(R.string.until_correct_answer));
        pick(R.id.randomOrderButton, a.getString(R.string.yes));
        start();
        openRow(0);
        // Next then back, three times, shows question 1 again; in random answer order each showing
        // shuffles it anew.
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.nextQuestionButton));
            a.onBackPressed();
            idle();
        }
        List<Integer> right = new ArrayList<>();
        for (int slot = 0; slot < 5; slot++) {
            // In until-correct mode each tap is judged, and exactly one slot should come out
            // correct.
            click(a.findViewById(ANSWER_VIEWS[slot]));
            if (answerColor(slot) == color(R.color.correct_answer)) {
                right.add(slot);
            }
        }
        assertEquals(1, right.size());
        // Tapping the correct slot again answers question 1 with its real letter; question 2,
        // shown in between, stays unanswered.
        click(a.findViewById(ANSWER_VIEWS[right.get(0)]));
        List<AnsweredQuestion> questions = ((Globals) a.getApplication()).getAdapter().getQuestionData();
        assertEquals(Answer.valueOf(questions.get(0).getQuestion().getCorrect()), questions.get(0).getAnswer());
        assertEquals(Answer.NONE, questions.get(1).getAnswer());
    }

    // ---- driving the app

    /** Starts the app and opens the exam options of a year and term, or of all years (null). */
    private void options(String year, String term) throws Exception {
        a = AppHost.startApp();
        click(byText(year == null ? a.getString(R.string.year_all_button) : year));
        if (term != null) {
            click(byText(term));
        }
    }

    private void start() {
        click(a.findViewById(R.id.startBanner));
    }

    private void recreate() {
        // recreate makes a new instance, so the old reference goes stale and a is swapped for the
        // resumed activity of the same class.
        a.recreate();
        idle();
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (resumed.getClass() == a.getClass()) {
                a = resumed;
            }
        }
    }

    /** Opens a choice dialog with the button and picks the option with the text. */
    private void pick(int button, String option) {
        click(a.findViewById(button));
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getItem(i).toString().equals(option)) {
                // Clicking the item with a null view still calls the dialog's choice listener with
                // that position.
                options.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Clicks the end item and the dialog's button. */
    private void endAndAnswer(int button) {
        click(a.findViewById(R.id.action_end));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be showing, or none of its branches is tested.
        assertTrue(dialog.isShowing());
        click(((android.app.AlertDialog) dialog).getButton(button));
    }

    private void waitForResult() throws InterruptedException {
        // Waits up to 20 s of real time, since the looper clock stands still.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (a.findViewById(R.id.result_chart) == null && System.nanoTime() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(a.findViewById(R.id.result_chart));
    }

    private ListView list() {
        ListView list = a.findViewById(R.id.listViewQuestions);
        shadowOf(list).populateItems();
        return list;
    }

    private List<String> rowTitles() {
        ListView list = list();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleOfQuestionField)).getText().toString());
        }
        return titles;
    }

    private void openRow(int i) {
        click(list().getChildAt(i).findViewById(R.id.detailsQuestionLayout));
    }

    /** The question the question screen shows (the adapter's clicked one). */
    private AnsweredQuestion shown() {
        return ((Globals) a.getApplication()).getAdapter().getClickedQuestion();
    }

    private String counter() {
        return text(R.id.question_num);
    }

    private int slotOf(String html) {
        for (int i = 0; i < 5; i++) {
            // Compares with html() of the text, because the answer views show rendered HTML.
            if (text(ANSWER_VIEWS[i]).equals(html(html))) {
                return i;
            }
        }
        throw new AssertionError("not shown: " + html);
    }

    private int markedSlot(int colour) {
        for (int i = 0; i < 5; i++) {
            if (answerColor(i) == color(colour)) {
                return i;
            }
        }
        throw new AssertionError("no answer in that colour");
    }

    private static String correctText(QuestionData q) {
        // Turns the correct letter into an index: 'C' - 'A' = 2 picks getC().
        return new String[]{q.getA(), q.getB(), q.getC(), q.getD(), q.getE()}[q.getCorrect().charAt(0) - 'A'];
    }

    private int answerColor(int slot) {
        int colour = ((TextView) a.findViewById(ANSWER_VIEWS[slot])).getCurrentTextColor();
        // An answer and its letter must share one colour, so a mismatch between them fails here.
        assertEquals(colour, ((TextView) a.findViewById(LETTER_VIEWS[slot])).getCurrentTextColor());
        return colour;
    }

    private int color(int id) {
        return ContextCompat.getColor(a, id);
    }

    private static String html(String html) {
        // Legacy-mode conversion gives the plain text that a TextView shows for the stored HTML.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private View byText(String text) {
        // Searches only the content view, leaving the action bar out.
        View found = find(a.findViewById(R.id.content), text);
        assertNotNull(text, found);
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first view with exactly this text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        // Unlike the browse tests, the click result is not asserted.
        view.performClick();
        idle();
    }

    /** The rows of a query on the app's saved results, columns joined by spaces. */
    private String query(String sql) {
        // Opened read-only; try-with-resources closes the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("lepdb_widget.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Values are joined by single spaces across rows too: two rows of one column
                    // holding 1 and 2 give "1 2".
                    rows.append(rows.length() > 0 ? " " : "").append(c.getString(i));
                }
            }
            return rows.toString();
        }
    }
}
