/*
 * Robolectric tests for saved exam results, run through the live app. Each test starts the app
 * with AppHost.startApp and stores results with save, which goes through InternalDBHelper.putExam.
 * The tests then check the results list, the result and question screens, removal, the statistics
 * charts and the parcel form of the record classes. save looks its questions up in
 * LepYearsActivity.db, so it works only after the app has started. Tests that call startApp again
 * after saving rely on the results staying in the database file; query opens that same file
 * read-only to check the stored rows directly. Clicks that switch the shown fragment are followed
 * by AppHost.idle before the new screen is checked.
 */
package com.weldanor.lep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.adapters.QuestionAdapter;
import com.weldanor.lep.adapters.ResultAdapter;
import com.weldanor.lep.db.ExamData;
import com.weldanor.lep.db.InternalDBHelper;
import com.weldanor.lep.db.QuestionData;
import com.weldanor.lep.fragments.ListOfQuestionsFragment;
import com.weldanor.lep.fragments.ResultFragment;
import com.weldanor.lep.fragments.StatisticsFragment;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.lep.objects.ExamRange;
import com.weldanor.lep.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/** Saved results: the results list, opening and removing a result, statistics, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    /**
     * One day in milliseconds; saved results are spaced from T0 by whole days, or by single
     * milliseconds, so their order by date is fixed.
     */
    private static final long DAY = 86_400_000L;
    private static final long T0 = 1_600_000_000_000L;

    /**
     * Saves a result through putExam. spec: question id and answer letter per question, '-' for
     * no answer, e.g. "1B 2A 3-".
     */
    private static void save(Activity a, long date, ExamRange range, String year, String term, String spec) {
        ExamHistoryObject result = new ExamHistoryObject();
        result.setDate(date);
        // Every saved result takes 125900 ms; the result screen shows this as "125 s." and, over
        // five questions, "25 s." on average.
        result.setTime(125_900);
        result.setExamRange(range);
        result.setYear(year);
        result.setTerm(term);
        LinkedHashMap<Integer, Answer> answers = new LinkedHashMap<>();
        for (String p : spec.split(" ")) {
            // The last character is the answer and the rest is the question id, so "10D" gives id
            // 10 and letter D.
            String letter = p.substring(p.length() - 1);
            // '-' becomes Answer.NONE; any other letter goes through Answer.valueOf, which throws
            // IllegalArgumentException for a name it lacks. The LinkedHashMap keeps the spec's
            // order, and a repeated id keeps its last answer.
            answers.put(Integer.valueOf(p.substring(0, p.length() - 1)), letter.equals("-") ? Answer.NONE : Answer.valueOf(letter));
        }
        ArrayList<AnsweredQuestion> questions = new ArrayList<>();
        // Needs LepYearsActivity.db, which is set once the app has started; the questions come
        // back in whatever order getQuestions gives them.
        for (QuestionData q : LepYearsActivity.db.getQuestions(a, answers.keySet().toArray(new Integer[0]))) {
            AnsweredQuestion aq = new AnsweredQuestion(q);
            // The correct answer is parsed from the question's stored text after trimming
            // surrounding spaces.
            aq.setCorrectAnswer(QuestionData.changeStringAnswerToAnswer(q.getCorrect().trim()));
            aq.setAnswer(answers.get(q.getId()));
            questions.add(aq);
        }
        result.setQuestionData(questions);
        // The count is the number of questions found, so an id in the spec with no question behind
        // it is silently left out.
        result.setQuestionCount(questions.size());
        InternalDBHelper.getInstance(a).putExam(0, result);
    }

    private static Activity openResults(Activity a) {
        // Opens the results screen from the menu view; idling lets the fragment change finish
        // before the caller looks for its views.
        a.findViewById(R.id.resultsMenu).performClick();
        AppHost.idle();
        return a;
    }

    /** Rows of the shown list, laid out. */
    private static List<View> rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // ListView creates its child rows only on layout, so without populateItems the loop below
        // would find no children.
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int arrow(View row) {
        // The resource id the arrow drawable was created from, compared with R.drawable ids to
        // tell the folded arrow from the open one.
        return shadowOf(((ImageView) row.findViewById(R.id.arrowImage)).getDrawable()).getCreatedFromResId();
    }

    private static Fragment shownFragment(Activity a) {
        // The fragment currently placed in the R.id.content container.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void clickStatistics(Activity a) {
        // The statistics action must be visible in the options menu before it is clicked.
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.action_statistics).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_statistics);
        AppHost.idle();
    }

    /** Rows of a query on the app's database file: columns joined by ' ', rows by '|'. */
    private static String query(Activity a, String sql) {
        StringBuilder out = new StringBuilder();
        // Opens the app's database file read-only; try-with-resources closes the cursor and then
        // the database, even when an assertion or query fails.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("lepdb_widget.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // The first column of each row is preceded by '|' unless nothing has been
                    // written yet, and later columns by ' '. Rows (4,3) and (-1,2) thus give "4
                    // 3|-1 2". A NULL column appends "null".
                    out.append(i == 0 ? (out.length() == 0 ? "" : "|") : " ").append(c.getString(i));
                }
            }
        }
        return out.toString();
    }

    @Test
    public void resultsListShowsSavedExamsInFoldingSectionsOrTheEmptyView() throws Exception {
        Activity a = openResults(AppHost.startApp());
        // With nothing saved, the empty view is shown and the list has no rows.
        assertTrue(shown(a.getWindow().getDecorView(), R.id.emptyResults));
        assertTrue(rows(a, R.id.listViewResults).isEmpty());

        // The first two are one term exam (3/5, then 5/5 a day later); then one full exam and one
        // favourites exam.
        save(a, T0, ExamRange.TERM_EXAM, "2019", "wiosna", "1B 2C 3B 4- 5C");
        save(a, T0 + DAY, ExamRange.TERM_EXAM, "2019", "wiosna", "1B 2C 3A 4B 5C");
        save(a, T0 + 2 * DAY, ExamRange.FULL_EXAM, null, null, "6D 16A");
        save(a, T0 + 3 * DAY, ExamRange.FAVOURITIES_EXAM, null, null, "21A");
        // The app starts again: the results were kept in the database file that it opens.
        a = openResults(AppHost.startApp());
        assertFalse(shown(a.getWindow().getDecorView(), R.id.emptyResults));
        List<View> rows = rows(a, R.id.listViewResults);
        assertEquals(4, rows.size());
        // Full exams (id -1) first, then favourites (0), then the term, newest first in a section.
        List<String> headers = new ArrayList<>();
        for (View row : rows) {
            // Only the first row of a section shows the title layout; the other rows add null,
            // which marks where a section continues.
            headers.add(shown(row, R.id.titleLayout) ? text(row, R.id.titleOfResult) : null);
            assertFalse(shown(row, R.id.detailsResultLayout));
            // Every section starts folded: details hidden and the down arrow shown.
            assertEquals(R.drawable.strzalka_white_dol, arrow(row));
        }
        assertEquals(Arrays.asList(a.getString(R.string.all), a.getString(R.string.favourities), "2019 wiosna", null), headers);

        // Clicking the term section's header unfolds it; the rows are read again after the click.
        rows.get(2).findViewById(R.id.titleLayout).performClick();
        rows = rows(a, R.id.listViewResults);
        assertEquals(R.drawable.strzalka_white, arrow(rows.get(2)));
        // Unfolding opens both rows of that section only; the full exam section at row 0 stays
        // folded.
        assertTrue(shown(rows.get(2), R.id.detailsResultLayout) && shown(rows.get(3), R.id.detailsResultLayout));
        assertFalse(shown(rows.get(0), R.id.detailsResultLayout));
        // Newest first in the section: the later result scored 5/5, the earlier one 3/5.
        assertEquals("5/5", text(rows.get(2), R.id.resultField));
        assertEquals("3/5", text(rows.get(3), R.id.resultField));
        // The older result's date, in the dd-MM-yyyy HH:mm pattern and the default time zone.
        assertEquals(android.text.format.DateFormat.format("dd-MM-yyyy HH:mm", T0).toString(), text(rows.get(3), R.id.dataField));
    }

    @Test
    public void openingAResultShowsItsScoreAndItsQuestionsColouredByAnswer() throws Exception {
        Activity a = AppHost.startApp();
        save(a, T0, ExamRange.TERM_EXAM, "2019", "jesień", "6D 7A 8A 9D 10D");
        // The newer result, saved a day later, becomes row 0 of the section.
        save(a, T0 + DAY, ExamRange.TERM_EXAM, "2019", "jesień", "6D 7B 8A 9- 10D");
        openResults(a);
        List<View> rows = rows(a, R.id.listViewResults);
        rows.get(0).findViewById(R.id.titleLayout).performClick();
        rows = rows(a, R.id.listViewResults);
        // Clicking an opened row's details opens that result in ResultFragment.
        rows.get(0).findViewById(R.id.detailsResultLayout).performClick();
        AppHost.idle();

        Fragment shown = shownFragment(a);
        assertTrue(shown instanceof ResultFragment);
        View v = shown.requireView();
        assertEquals("2019 jesień", text(v, R.id.yearAndTerm));
        // The newer one (first row): 6 and 10 right, 7 wrong, 8 (canceled) wrong, 9 unanswered.
        assertEquals(Arrays.asList("2", "3", "5", "125 s.", "25 s."), Arrays.asList(text(v, R.id.correctCount),
                text(v, R.id.wrongCount), text(v, R.id.questionsCountCount), text(v, R.id.timeCount), text(v, R.id.averageTimeCount)));

        v.findViewById(R.id.showQuestionsButton).performClick();
        AppHost.idle();
        assertTrue(shownFragment(a) instanceof ListOfQuestionsFragment);
        QuestionAdapter adapter = ((Globals) a.getApplication()).getAdapter();
        // Keyed by question id, so the colours compare in id order 6 to 10 whatever order the list
        // shows.
        TreeMap<Integer, Integer> colours = new TreeMap<>();
        List<View> qRows = rows(a, R.id.listViewQuestions);
        assertEquals(5, qRows.size());
        for (int i = 0; i < qRows.size(); i++) {
            Button b = qRows.get(i).findViewById(R.id.numberOfQuestionAnsweredButton);
            assertEquals(View.VISIBLE, b.getVisibility());
            // Assumes the list shows the adapter's items in adapter order, so row i belongs to
            // item i.
            colours.put(adapter.getItem(i).getQuestion().getId(), b.getCurrentTextColor());
        }
        int right = a.getColor(R.color.correct_answer), wrong = a.getColor(R.color.wrong_answer), none = a.getColor(R.color.no_answer);
        // Expected colours for ids 6 to 10: right, wrong, wrong, no answer, right.
        assertEquals(Arrays.asList(right, wrong, wrong, none, right), new ArrayList<>(colours.values()));
    }

    @Test
    public void binRemovesTheResultWithItsAnswersAndTheRestStays() throws Exception {
        Activity a = AppHost.startApp();
        save(a, T0, ExamRange.TERM_EXAM, "2020", "jesień", "16A 17C");
        save(a, T0 + DAY, ExamRange.TERM_EXAM, "2021", "wiosna", "21B 22A 23B");
        openResults(a);
        // Row 0 is the 2020 jesień result, as the row left after removal shows.
        rows(a, R.id.listViewResults).get(0).findViewById(R.id.titleLayout).performClick();
        View row = rows(a, R.id.listViewResults).get(0);
        assertTrue(shown(row, R.id.detailsResultLayout));
        // The bin removes the result at once: the very next read of the list already has one row.
        row.findViewById(R.id.removeResult).performClick();
        List<View> rows = rows(a, R.id.listViewResults);
        assertEquals(1, rows.size());
        assertEquals("2021 wiosna", text(rows.get(0), R.id.titleOfResult));
        // The result left is exam 5 (2021 wiosna) and still has its 3 answer rows.
        assertEquals("5 3", query(a, "SELECT id_exam, (SELECT COUNT(*) FROM lep_result_q WHERE id_r = r.id) FROM lep_result r"));
        // The 2 answer rows of the removed result are gone from lep_result_q as well, leaving 3 in
        // all.
        assertEquals("3", query(a, "SELECT COUNT(*) FROM lep_result_q"));
        assertNull(InternalDBHelper.getInstance(a).getExam(a, T0, true));

        // Statistics follow the list: one titled chart for the result that is left.
        clickStatistics(a);
        assertTrue(shownFragment(a) instanceof StatisticsFragment);
        LinearLayout charts = a.findViewById(R.id.statistics_layout);
        // One title TextView followed by one chart.
        assertEquals(2, charts.getChildCount());
        assertEquals(a.getString(R.string.percentResult) + " 2021 wiosna", ((TextView) charts.getChildAt(0)).getText().toString());
    }

    @Test
    public void statisticsDrawAChartPerExamGroupOrAskForAnExamFirst() throws Exception {
        Activity a = openResults(AppHost.startApp());
        clickStatistics(a);
        // With no saved result, the statistics action shows a dialog asking for an exam and no
        // statistics fragment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.do_exam), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertFalse(shownFragment(a) instanceof StatisticsFragment);

        // Saved out of date order on purpose. Against the key 1B 2C 3A 4B 5C seen above, this one
        // scores 4/5 (80) and the earlier one 2/5 (40).
        save(a, T0 + DAY, ExamRange.TERM_EXAM, "2019", "wiosna", "1B 2C 3B 4B 5C");
        save(a, T0, ExamRange.TERM_EXAM, "2019", "wiosna", "1B 2C 3B 4- 5A");
        // 6D is right and 16B wrong (16's answer is A), so the full exam scores 1/2, which is 50.
        save(a, T0 + 2 * DAY, ExamRange.FULL_EXAM, null, null, "6D 16B");
        a = openResults(AppHost.startApp());
        clickStatistics(a);
        assertTrue(shownFragment(a) instanceof StatisticsFragment);
        LinearLayout layout = a.findViewById(R.id.statistics_layout);
        // A title and a chart per group; the term group comes first here, although the results
        // list puts full exams first.
        assertEquals(4, layout.getChildCount());
        String title = a.getString(R.string.percentResult);
        assertEquals(title + " 2019 wiosna", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(title + " " + a.getString(R.string.all), ((TextView) layout.getChildAt(2)).getText().toString());
        // The chart's points follow the dates (40 at T0, then 80), not the order of saving.
        assertEquals(Arrays.asList(40f, 80f), values((LineChart) layout.getChildAt(1)));
        assertEquals(Arrays.asList(50f), values((LineChart) layout.getChildAt(3)));
    }

    @Test
    public void putExamScoresAndNamesTheExamPerRangeAndGetExamReadsItBackByDate() throws Exception {
        Activity a = AppHost.startApp();
        // 2020 jesień is exam 4: 16 right, 17 wrong, 18 unanswered. 8 is canceled (correct X).
        save(a, T0, ExamRange.TERM_EXAM, "2020", "jesień", "16A 17B 18-");
        // 8 is canceled and so counts as wrong while 9D is right, giving 1 correct; the favourites
        // exam's 26A is also right.
        save(a, T0 + 1, ExamRange.FULL_EXAM, null, null, "8A 9D");
        save(a, T0 + 2, ExamRange.FAVOURITIES_EXAM, null, null, "26A");
        // id_exam is the term's exam id (4), -1 for a full exam and 0 for favourites; limitOfExam
        // holds the question count. So the rows read "4 3 1", "-1 2 1" and "0 1 1".
        assertEquals("4 3 1|-1 2 1|0 1 1", query(a, "SELECT id_exam, limitOfExam, correctAnswers FROM lep_result ORDER BY dateOfExam"));

        InternalDBHelper db = InternalDBHelper.getInstance(a);
        LepYearsActivity.examDatas = null;
        ExamHistoryObject term = db.getExam(a, T0, true);
        // The time comes back as the long 125900 and the score as 1 of 3.
        assertEquals(Arrays.asList(ExamRange.TERM_EXAM, "2020", "jesień", T0, 125_900L, 3, 1), Arrays.asList(term.getExamRange(),
                term.getYear(), term.getTerm(), term.getDate(), term.getTime(), term.getQuestionCount(), term.getCorrectAnswers()));
        TreeMap<Integer, String> answers = new TreeMap<>();
        for (AnsweredQuestion q : term.getQuestionData()) {
            answers.put(q.getQuestion().getId(), q.getAnswer() + "/" + q.getCorrectAnswer());
        }
        // An unanswered question is read back as NONE; the correct answer prints in brackets.
        assertEquals("{16=A/[A], 17=B/[C], 18=NONE/[C]}", answers.toString());

        // With false the questions are not loaded, so getQuestionData is null; a full exam has no
        // year.
        ExamHistoryObject full = db.getExam(a, T0 + 1, false);
        assertEquals(ExamRange.FULL_EXAM, full.getExamRange());
        assertNull(full.getYear());
        assertNull(full.getQuestionData());
        assertEquals(ExamRange.FAVOURITIES_EXAM, db.getExam(a, T0 + 2, false).getExamRange());
        // A date with no saved result gives null.
        assertNull(db.getExam(a, T0 + 3, true));
    }

    private static ExamHistoryObject result(ExamRange range, String year, long date, int correct, int count) {
        ExamHistoryObject r = new ExamHistoryObject();
        r.setExamRange(range);
        r.setYear(year);
        // Only results with a year get a term, so a term exam reads "<year> wiosna" and other
        // ranges have neither.
        r.setTerm(year == null ? null : "wiosna");
        r.setDate(date);
        r.setCorrectAnswers(correct);
        r.setQuestionCount(count);
        return r;
    }

    @Test
    public void resultAdapterOpensASectionAtEachChangeOfNameAndKeepsPercentagesPerNameAndDate() {
        Context c = RuntimeEnvironment.getApplication();
        ResultAdapter adapter = new ResultAdapter(c, new ArrayList<>(Arrays.asList(
                result(ExamRange.TERM_EXAM, "2019", T0, 3, 4), result(ExamRange.TERM_EXAM, "2019", T0 + 1, 1, 4),
                result(ExamRange.FULL_EXAM, null, T0, 2, 5), result(ExamRange.FAVOURITIES_EXAM, null, T0, 1, 2),
                result(ExamRange.TERM_EXAM, "2019", T0 + 2, 4, 4))));
        String all = c.getString(R.string.all), fav = c.getString(R.string.favourities);
        List<String> headers = new ArrayList<>();
        for (Object section : adapter.getSections()) {
            headers.add(section.toString());
        }
        // A new section opens whenever a name differs from the item before it, so "2019 wiosna"
        // heads two sections (items 0-1 and item 4).
        assertEquals(Arrays.asList("2019 wiosna", all, fav, "2019 wiosna"), headers);
        // The position of the first item of each section; item 1 belongs to section 0.
        assertEquals(Arrays.asList(0, 2, 3, 4), Arrays.asList(adapter.getPositionForSection(0), adapter.getPositionForSection(1),
                adapter.getPositionForSection(2), adapter.getPositionForSection(3)));
        assertEquals(Arrays.asList(0, 0, 1, 2, 3), Arrays.asList(adapter.getSectionForPosition(0), adapter.getSectionForPosition(1),
                adapter.getSectionForPosition(2), adapter.getSectionForPosition(3), adapter.getSectionForPosition(4)));
        // Percentages by name, then by date: the two "2019 wiosna" sections share one series.
        assertEquals(String.format("{2019 wiosna={%d=75.0, %d=25.0, %d=100.0}, %s={%d=50.0}, %s={%d=40.0}}", T0, T0 + 1, T0 + 2, fav, T0, all, T0),
                ((Globals) c).getPercentages().toString());
    }

    // What goes into a Bundle claims no file descriptor, whatever its hash or the fields set; a
    // copy through a parcel equals its original; exams are equal and hash alike by id.
    @Test
    public void recordsTravelInABundleAndTheirParcelCopiesEqualThem() {
        Bundle bundle = new Bundle();
        // A record with no field set must also go into the Bundle.
        bundle.putParcelable("unset", new ExamHistoryObject());
        for (int i = 1; i <= 4; i++) {
            AnsweredQuestion q = new AnsweredQuestion(new QuestionData(i, 1, "2019", "wiosna", i, "Pytanie", "a", "b", "c", "d", "e", "B", false, false));
            q.setCorrectAnswer(Answer.B);
            q.setAnswer(Answer.A);
            ExamHistoryObject r = result(ExamRange.TERM_EXAM, "2019", T0 + i, 0, 1);
            r.setQuestionData(new ArrayList<>(Arrays.asList(q)));
            bundle.putParcelable("exam" + i, new ExamData(i, "2019", "wiosna"));
            bundle.putParcelable("question" + i, q);
            bundle.putParcelable("result" + i, r);
            // Each record written to a parcel and read back must equal the one written.
            assertEquals(q, copy(q, AnsweredQuestion.CREATOR));
            assertEquals(r, copy(r, ExamHistoryObject.CREATOR));
        }
        assertFalse(bundle.hasFileDescriptors());
        assertTrue(new HashSet<>(Arrays.asList(new ExamData(1, "2019", "wiosna"))).contains(new ExamData(1, "2020", "jesień")));
    }

    private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The position is moved back to 0 after writing; otherwise the creator would read from the
        // end of the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is fully read before the parcel goes back to the pool.
        parcel.recycle();
        return copy;
    }

    private static List<Float> values(LineChart chart) {
        List<Float> values = new ArrayList<>();
        // The y values of the chart's single data set, in entry order.
        for (Entry e : chart.getData().getDataSet().getEntries()) {
            values.add(e.getVal());
        }
        return values;
    }
}
