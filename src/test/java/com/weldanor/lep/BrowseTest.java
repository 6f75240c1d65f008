/*
 * Drives the running app under Robolectric to check browsing a term's question list, searching it,
 * the settings that leave out canceled questions and shuffle answers, question pictures and
 * favourites. It then checks the lower rules that those jobs rest on: the stored favourites
 * string, the question query and the question adapter's sections and filter. Each app-level test
 * starts through AppHost.startApp, which empties the static singletons first. The helpers click
 * views by id or by button text and idle the main looper after every step, so screens have settled
 * before they are read. Rows are read after populateItems builds the list view's children, and
 * waits poll with a counted loop.
 */
package com.weldanor.lep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.activities.SettingsActivity;
import com.weldanor.lep.adapters.QuestionAdapter;
import com.weldanor.lep.db.DB;
import com.weldanor.lep.db.InternalDBHelper;
import com.weldanor.lep.db.QuestionData;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.lep.objects.ExamRange;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.utils.FavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The browsing, search, settings, picture and favourites jobs, driven through the running app. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void browseShowsTermListWithAnswersAndCanceledQuestion() throws Exception {
        // 2019 jesień has five questions. The titles come in list order, and the third row is the
        // canceled question, whose title ends with the canceled label.
        Activity a = openTerm("2019", "jesień");
        List<String> titles = titles(a);
        assertEquals(5, titles.size());
        assertTrue(titles.get(2).endsWith("pytanie 3 " + a.getString(R.string.canceled)));
        assertFalse(titles.get(1).contains(a.getString(R.string.canceled)));

        // Opening a row clicks its details area; back returns to the list so that another row can
        // be opened.
        openRow(a, 2);
        assertTrue(((TextView) a.findViewById(R.id.questionTitle)).getText().toString().contains("*"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.canceledDescription).getVisibility());
        back(a);
        openRow(a, 0); // question 6: correct D, shown in the correct colour
        assertEquals(View.GONE, a.findViewById(R.id.canceledDescription).getVisibility());
        int correct = ContextCompat.getColor(a, R.color.correct_answer);
        assertEquals(correct, ((TextView) a.findViewById(R.id.dAnswer)).getCurrentTextColor());
        // Checking that A differs from the correct colour shows that only D is marked, not every
        // answer.
        assertFalse(correct == ((TextView) a.findViewById(R.id.aAnswer)).getCurrentTextColor());
    }

    @Test
    public void searchFiltersByTextOrNumberAndClearingShowsAll() throws Exception {
        Activity a = openTerm("2019", "jesień");
        SearchView search = (SearchView) menu(a).findItem(R.id.searchQuestions).getActionView();
        // setQuery with submit false still runs the list filter. Its result arrives after the
        // filter's background step, so the rows are polled until the expected count appears.
        search.setQuery("TARCZYC", false);
        List<String> rows = waitForRows(a, 2);
        assertTrue(rows.get(0).endsWith("pytanie 2") && rows.get(1).endsWith("pytanie 5"));
        // The opened row keeps its number in the full term (5 of 5), not its place in the filtered
        // list, so the next button stays hidden.
        openRow(a, 1);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.nextQuestionButton).getVisibility()); // still number 5 of 5
        back(a);
        // The search view is fetched again from the current menu after coming back from the
        // question screen.
        search = (SearchView) menu(a).findItem(R.id.searchQuestions).getActionView();
        search.setQuery("3", false); // number 3, and "32" in the text of number 4
        rows = waitForRows(a, 2);
        assertTrue(rows.get(0).contains("pytanie 3") && rows.get(1).endsWith("pytanie 4"));
        // An empty query brings back all five rows.
        search.setQuery("", false);
        waitForRows(a, 5);
    }

    @Test
    public void settingsLeaveOutCanceledAndShuffleFavouriteAnswers() throws Exception {
        // The app is started first so that FavUtils has a context to store favourites in before
        // the list is opened.
        Activity a = AppHost.startApp();
        // Ids 6 to 10 are 2019 jesień, and 8 is its canceled third question. With canceled
        // questions left out, only 6 remains among these two favourites.
        FavUtils.addFavourite(a, 6);
        FavUtils.addFavourite(a, 8);
        // Flips both preferences: canceled questions go from shown to left out, and the random
        // answer order is turned on.
        toggleSettings(a, R.string.canceledQuestionsSettings, R.string.randomAnswersSettings);
        // Reuses the running activity; starting the app again would empty the statics and lose the
        // changed state.
        a = openTerm(a, "2019", "jesień");
        assertEquals(4, titles(a).size());
        assertFalse(titles(a).toString().contains("pytanie 3"));

        click(a.findViewById(R.id.favouritiesMenu));
        assertEquals(1, titles(a).size()); // the canceled favourite is left out
        // In the favourites list a row's details start hidden; clicking its title shows them so
        // that openRow can click the details area.
        click(rows(a).get(0).findViewById(R.id.titleQLayout));
        // Question 6's stored answer order, read straight from the question query, is the
        // reference for the shuffled screen.
        QuestionData q6 = LepYearsActivity.db.getQuestions(a, new Integer[]{6}).get(0);
        List<String> stored = Arrays.asList(q6.getA(), q6.getB(), q6.getC(), q6.getD(), q6.getE());
        // A single shuffle can give back the stored order by chance (1 in 120 for five answers),
        // so up to eight openings are tried and one differing order is enough.
        boolean shuffled = false;
        for (int i = 0; i < 8 && !shuffled; i++) {
            openRow(a, 0);
            List<String> answers = answers(a);
            // Whatever the order, the same five texts must appear.
            assertEquals(new HashSet<>(stored), new HashSet<>(answers));
            shuffled = !answers.equals(stored);
            back(a);
        }
        assertTrue(shuffled);
    }

    @Test
    public void questionWithFotoShowsItsPicture() throws Exception {
        Activity a = openTerm("2021", "jesień");
        openRow(a, 0);
        SubsamplingScaleImageView picture = a.findViewById(R.id.questionPicture);
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitFor(() -> picture.getSWidth() > 0);
        // The decoded source image is 200 pixels wide. sWidth stays 0 until the view has loaded
        // its image in the background, hence the wait.
        assertEquals(200, picture.getSWidth());
        back(a);
        openRow(a, 1);
        // Row 1 has no picture, so its picture view is gone.
        assertEquals(View.GONE, a.findViewById(R.id.questionPicture).getVisibility());
    }

    @Test
    public void favouritesAreMarkedListedInSectionsAndRemoved() throws Exception {
        Activity a = openTerm("2019", "wiosna");
        openRow(a, 0);
        favCheckbox(a).performClick();
        back(a);
        openRow(a, 1); // its box starts unticked, not as the last question's box was
        favCheckbox(a).performClick();
        // Row 1 of 2019 wiosna is id 2; ticking it again below removes it, so only the first
        // question stays a favourite.
        assertTrue(FavUtils.isFavourite(a, 2));
        favCheckbox(a).performClick();
        assertFalse(FavUtils.isFavourite(a, 2));
        back(a);
        // Question 1 of 2021 jesień is id 26, which is removed at the end.
        a = openTerm(a, "2021", "jesień");
        openRow(a, 0);
        favCheckbox(a).performClick();
        back(a);

        // The favourites now come from two exams, so the list has two sections and every row
        // starts with its details hidden.
        click(a.findViewById(R.id.favouritiesMenu));
        List<View> rows = rows(a);
        assertEquals(Arrays.asList("2019 wiosna", "2021 jesień"), sectionTitles(rows));
        for (View row : rows) {
            assertEquals(View.GONE, row.findViewById(R.id.detailsQuestionSwipeLayout).getVisibility());
        }
        // Clicking one row's title opens only that row's details.
        click(rows.get(1).findViewById(R.id.titleQLayout));
        rows = rows(a);
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.detailsQuestionSwipeLayout).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.detailsQuestionSwipeLayout).getVisibility());
        // Opens row 0's details so that openRow can reach its details area.
        click(rows.get(0).findViewById(R.id.titleQLayout));
        openRow(a, 0);
        assertTrue(favCheckbox(a).isChecked());
        favCheckbox(a).performClick(); // unmarked on its screen: gone from the list, sections follow
        back(a);
        rows = rows(a);
        assertEquals(Arrays.asList("2021 jesień"), sectionTitles(rows));
        assertEquals("2021 jesień pytanie 1", titles(a).get(0));
        // The remaining question was the expanded row 1 and is now row 0; its details stay open,
        // so expansion follows the question, not the position.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.detailsQuestionSwipeLayout).getVisibility());

        // The remove button inside the details unmarks the favourite straight from the list.
        click(rows.get(0).findViewById(R.id.removeQuestion));
        assertFalse(FavUtils.isFavourite(a, 26));
        assertEquals(0, rows(a).size());

        // Switching to the questions tab and back builds the favourites view again, which now
        // shows the empty-favourites text.
        click(a.findViewById(R.id.questionsMenu));
        click(a.findViewById(R.id.favouritiesMenu));
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyFav).getVisibility());
        // With no favourites, check-yourself shows a dialog whose message is check_favourite.
        assertTrue(menu(a).performIdentifierAction(R.id.action_check_yourself, 0));
        AppHost.idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.check_favourite), message.getText().toString());
    }

    @Test
    public void checkYourselfRunsAnExamOverFavouritesAndSavesItAsSuch() throws Exception {
        Activity a = AppHost.startApp();
        // Ids 1 to 12 become favourites.
        for (int id = 1; id <= 12; id++) {
            FavUtils.addFavourite(a, id);
        }
        click(a.findViewById(R.id.favouritiesMenu));
        assertTrue(menu(a).performIdentifierAction(R.id.action_check_yourself, 0));
        AppHost.idle();
        click(a.findViewById(R.id.questionCountButton));
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, options.getCount()); // 11 to 20 favourites: 10 or the whole set
        assertEquals(a.getString(R.string.fullExam), options.getItemAtPosition(1));
        // Item 0 is 10 questions, so the exam takes ten of the twelve favourites.
        shadowOf(options).performItemClick(0);
        AppHost.idle();
        click(a.findViewById(R.id.startBanner));
        assertEquals(10, rows(a).size());

        // The end item asks for confirmation while questions are unanswered; the positive button
        // ends and saves.
        assertTrue(menu(a).performIdentifierAction(R.id.action_end, 0));
        AppHost.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        InternalDBHelper helper = InternalDBHelper.getInstance(a);
        // Saving runs in the background, so the test polls until the saved exam appears.
        waitFor(() -> !helper.getAllExamWithoutQuestions(a).isEmpty());
        ExamHistoryObject saved = helper.getAllExamWithoutQuestions(a).get(0);
        assertEquals(ExamRange.FAVOURITIES_EXAM, saved.getExamRange());
        // The saved count is the chosen limit of 10, not all 12 favourites.
        assertEquals(10, saved.getQuestionCount());
    }

    // ---- the rules these rest on ----

    @Test
    public void favouritesAreStoredAsIdsEachFollowedByHashAndBrokenDataKeepsTheIdsBeforeIt() {
        Context c = RuntimeEnvironment.getApplication();
        // Empties FavUtils' cached set so that the values below come from the stored preferences.
        AppHost.resetStatics();
        SharedPreferences lep = c.getSharedPreferences(FavUtils.LEP, 0);
        // Each id is stored followed by #. The two ids' order depends on how the set iterates, so
        // both orders are accepted.
        FavUtils.setFavourite(c, 17, true);
        FavUtils.setFavourite(c, 3, true);
        String stored = lep.getString(FavUtils.FAVOURITIES, null);
        assertTrue(stored, stored.equals("3#17#") || stored.equals("17#3#"));
        // Removing 17 rewrites the string from the ids that remain.
        FavUtils.setFavourite(c, 17, false);
        assertEquals("3#", lep.getString(FavUtils.FAVOURITIES, null));
        assertEquals(new HashSet<>(Arrays.asList(3)), FavUtils.getFavourites(c));

        // A broken string written straight into the preferences bypasses the cache.
        lep.edit().putString(FavUtils.FAVOURITIES, "5##x#7#").commit();
        assertEquals(new HashSet<>(Arrays.asList(3)), FavUtils.getFavourites(c)); // cached until a change
        // The change reads the stored string again. Reading stops at the empty piece after 5, so 5
        // survives while x and 7 are lost, and 8 is added.
        FavUtils.addFavourite(c, 8);
        assertEquals(new HashSet<>(Arrays.asList(5, 8)), FavUtils.getFavourites(c));
        assertFalse(FavUtils.isFavourite(c, 7));
        // Once a change reads it again, the emptied string overrides the cached 5, so the set ends
        // empty.
        lep.edit().putString(FavUtils.FAVOURITIES, "").commit();
        FavUtils.remFavourite(c, 5);
        assertTrue(FavUtils.getFavourites(c).isEmpty());
    }

    @Test
    public void questionQueryFiltersByExamCanceledAndIdsKeepsIdOrderAndLimits() {
        Context c = RuntimeEnvironment.getApplication();
        AppHost.resetStatics();
        DB db = DB.getInstance(c);
        // Exam "2" alone gives its five ids, 6 to 10, in id order.
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), ids(db.getQuestionsWithLimitForIdTerm(c, "", "2", null, false, null, false)));
        Set<Integer> chosen = new LinkedHashSet<>(Arrays.asList(26, 8, 3));
        // With a chosen set and the last flag true, rows come back in the set's order (26, 8, 3);
        // with the flag false they come sorted by id.
        assertEquals(Arrays.asList(26, 8, 3), ids(db.getQuestionsWithLimitForIdTerm(c, "", null, null, false, chosen, true)));
        assertEquals(Arrays.asList(3, 8, 26), ids(db.getQuestionsWithLimitForIdTerm(c, "", null, null, false, chosen, false)));
        // A limit of 2 together with the "2" argument keeps the first two, 26 and 8. Below, "2"
        // alone or the limit alone still give all three.
        assertEquals(Arrays.asList(26, 8), ids(db.getQuestionsWithLimitForIdTerm(c, "2", null, 2, false, chosen, true)));
        assertEquals(3, db.getQuestionsWithLimitForIdTerm(c, "2", null, null, false, chosen, true).size());
        assertEquals(3, db.getQuestionsWithLimitForIdTerm(c, "", null, 2, false, chosen, true).size());
        // An empty chosen set gives no rows rather than every row.
        assertTrue(db.getQuestionsWithLimitForIdTerm(c, "", null, null, false, new HashSet<>(), false).isEmpty());
        assertEquals(30, db.getQuestionsWithLimitForIdTerm(c, "", null, null, true, null, false).size());

        // Writing the preference straight into the default shared preferences stands in for the
        // settings screen, which stores its values there.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("canceledQuestionPref", false).commit();
        // With canceled questions left out, id 8 drops from every result; 29 of the 30 questions
        // remain below.
        assertEquals(Arrays.asList(6, 7, 9, 10), ids(db.getQuestionsWithLimitForIdTerm(c, "", "2", null, false, null, false)));
        assertEquals(Arrays.asList(26, 3), ids(db.getQuestionsWithLimitForIdTerm(c, "", null, null, false, chosen, true)));
        assertEquals(29, db.getQuestionsWithLimitForIdTerm(c, "", null, null, false, null, false).size());
    }

    @Test
    public void adapterSectionsFollowRunsOfExamsAndFilterMatchesTextOrNumberKeepingNumbers() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        QuestionAdapter adapter = new QuestionAdapter(c, fourQuestions(), true, ExamTypes.NO_ANSWER, false, true, false);
        // Sections follow runs of one exam, not distinct exams. 2019 wiosna appears twice because
        // the 2020 jesień question splits its run.
        assertEquals("[2019 wiosna, 2020 jesień, 2019 wiosna]", Arrays.toString(adapter.getSections()));
        // The sections start at positions 0, 2 and 3, and position 1 belongs to section 0.
        assertEquals(Arrays.asList(0, 2, 3), Arrays.asList(adapter.getPositionForSection(0),
                adapter.getPositionForSection(1), adapter.getPositionForSection(2)));
        assertEquals(Arrays.asList(0, 0, 1, 2), Arrays.asList(adapter.getSectionForPosition(0),
                adapter.getSectionForPosition(1), adapter.getSectionForPosition(2), adapter.getSectionForPosition(3)));

        // tarczyca matches rows 1 and 4 regardless of case.
        filter(adapter, "tarczyca");
        assertEquals(2, adapter.getCount());
        // The second kept row is the fourth question, and its button still reads 4, its place in
        // the full list, rather than 2.
        assertEquals("4", ((Button) adapter.getView(1, null, null).findViewById(R.id.numberOfQuestionAnsweredButton)).getText().toString());
        // Both kept rows are 2019 wiosna, so the sections collapse to one.
        assertEquals("[2019 wiosna]", Arrays.toString(adapter.getSections()));
        // 13 matches the number of the third question (num 13), whose text Nerka does not contain
        // it.
        filter(adapter, "13");
        assertEquals(1, adapter.getCount());
        assertEquals("Nerka", adapter.getItem(0).getQuestion().getQuestion());
        filter(adapter, "");
        assertEquals(4, adapter.getCount());
        assertEquals(3, adapter.getSections().length);
    }

    // The filter's rows are shown only once published on the main thread (Android filters on
    // another thread; the host runs both steps at once, so the first is called here alone);
    // removing a favourite under a filter leaves sections for the rows shown.
    @Test
    public void adapterShowsFilteredRowsOnlyWhenPublishedAndKeepsSectionsForTheShownRows() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AppHost.resetStatics();
        // Makes question 1 a favourite so that the remove button in its row has something to
        // remove.
        FavUtils.setFavourite(c, 1, true);
        QuestionAdapter adapter = new QuestionAdapter(c, fourQuestions(), false, ExamTypes.WITH_ANSWERS, false, false, true);
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(adapter.getFilter(), "tarczyca");
        assertEquals(4, adapter.getCount());
        filter(adapter, "tarczyca");
        assertEquals(2, adapter.getCount());
        // Removing row 0 (question 1) under the filter leaves question 4 alone, so a single 2019
        // wiosna section remains.
        click(adapter.getView(0, null, null).findViewById(R.id.removeQuestion));
        assertEquals(1, adapter.getCount());
        assertEquals("[2019 wiosna]", Arrays.toString(adapter.getSections()));
    }

    // ---- helpers ----

    private static ArrayList<AnsweredQuestion> fourQuestions() {
        ArrayList<AnsweredQuestion> qs = new ArrayList<>();
        String[][] rows = {{"2019", "wiosna", "Tarczyca"}, {"2019", "wiosna", "Serce"}, {"2020", "jesień", "Nerka"},
                {"2019", "wiosna", "Wątroba i TARCZYCA"}};
        for (int i = 0; i < rows.length; i++) {
            // Gives ids 1 to 4, exam id 1 for all, numbers 11 to 14 and correct answer A; only the
            // year and term of the third question differ.
            AnsweredQuestion q = new AnsweredQuestion(new QuestionData(i + 1, 1, rows[i][0], rows[i][1], i + 11,
                    rows[i][2], "a", "b", "c", "d", "e", "A", false, false));
            q.setCorrectAnswer(Answer.A);
            qs.add(q);
        }
        return qs;
    }

    private static Activity openTerm(String year, String term) throws Exception {
        // Starts the app afresh, emptying the statics, before opening the term.
        return openTerm(AppHost.startApp(), year, term);
    }

    private static Activity openTerm(Activity a, String year, String term) {
        // Opens the questions tab, then the year button, then the term button; button() matches
        // shown buttons by exact text.
        click(a.findViewById(R.id.questionsMenu));
        click(button(a, year));
        click(button(a, term));
        return a;
    }

    /** Opens Settings from the menu and clicks the preferences with these titles. */
    private static void toggleSettings(Activity a, int... titles) {
        click(a.findViewById(R.id.bSettings));
        // The settings intent is captured and built by hand, because the started activity is not
        // launched by itself under Robolectric.
        Intent intent = shadowOf(a).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        AppHost.idle();
        ListView list = settings.findViewById(android.R.id.list);
        // The preference rows exist as children only after populateItems.
        shadowOf(list).populateItems();
        for (int title : titles) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A preference row is matched when its shown texts contain the title; every row
                // that matches is clicked.
                if (AppHost.texts(list.getChildAt(i)).contains(settings.getString(title))) {
                    shadowOf(list).performItemClick(i);
                }
            }
        }
        // Finishing and idling hands control back to the app before it reads the changed
        // preferences.
        settings.finish();
        AppHost.idle();
    }

    private static List<View> rows(Activity a) {
        AppHost.idle();
        ListView list = a.findViewById(R.id.listViewQuestions);
        // The list's child views exist only after populateItems.
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(Activity a) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(a)) {
            titles.add(((TextView) row.findViewById(R.id.titleOfQuestionField)).getText().toString());
        }
        return titles;
    }

    private static void filter(QuestionAdapter adapter, String constraint) throws InterruptedException {
        boolean[] done = {false};
        // The listener sets the flag once the result has been published on the main thread;
        // waitFor idles the looper until then.
        adapter.getFilter().filter(constraint, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private static List<Integer> ids(List<QuestionData> questions) {
        List<Integer> ids = new ArrayList<>();
        for (QuestionData q : questions) {
            ids.add(q.getId());
        }
        return ids;
    }

    private static List<String> sectionTitles(List<View> rows) {
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            TextView section = row.findViewById(R.id.titleOfSection);
            // A section title counts only when both the row's title part and its section header
            // are shown.
            if (row.findViewById(R.id.titleQLayout).getVisibility() == View.VISIBLE && section.getVisibility() == View.VISIBLE) {
                titles.add(section.getText().toString());
            }
        }
        return titles;
    }

    private static List<String> waitForRows(Activity a, int count) throws InterruptedException {
        waitFor(() -> rows(a).size() == count);
        return titles(a);
    }

    private static void openRow(Activity a, int row) {
        // Clicks the row's details area, which opens that question's screen.
        click(rows(a).get(row).findViewById(R.id.detailsQuestionLayout));
    }

    private static List<String> answers(Activity a) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.aAnswer, R.id.bAnswer, R.id.cAnswer, R.id.dAnswer, R.id.eAnswer}) {
            texts.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static CheckBox favCheckbox(Activity a) {
        // The checkbox sits inside the cbFav item's action view under the same id.
        return menu(a).findItem(R.id.cbFav).getActionView().findViewById(R.id.cbFav);
    }

    private static void back(Activity a) {
        // Idles after back so that the previous screen is in place before the next lookup.
        a.onBackPressed();
        AppHost.idle();
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test.
        assertTrue(v.performClick());
        AppHost.idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; !done.getAsBoolean(); tries++) { // the looper's clock stands still: count
            // 500 tries with a 20 ms sleep each give up after about 10 s of real time.
            assertTrue("timed out", tries < 500);
            Thread.sleep(20);
            AppHost.idle();
        }
    }

    private static Button button(Activity a, String text) {
        for (View v : views(a)) {
            // isShown skips buttons on hidden screens that carry the same text.
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static Menu menu(Activity a) {
        // Idles first so that the action bar has been laid out; the first ActionMenuView found in
        // the window is used.
        AppHost.idle();
        for (View v : views(a)) {
            if (v instanceof ActionMenuView) {
                return ((ActionMenuView) v).getMenu();
            }
        }
        throw new AssertionError("no action bar menu");
    }

    private static List<View> views(Activity a) {
        List<View> out = new ArrayList<>();
        // Starts from the decor view so that the action bar is searched too.
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
