/*
 * Robolectric tests that drive the app's main screen through clicks, back presses and the action
 * bar's home button. After each step they check which fragment fills each pane, which drawer
 * entries are enabled, which activity was started and which preferences were stored. Each test
 * starts the app with AppHost.startApp. Every interaction helper ends with AppHost.idle, so posted
 * work has run before the next assertion. Panes are read from the support fragment manager by
 * container id: content is the single pane, while content2 and content3 are filled only under the
 * tablet qualifier.
 */
package com.weldanor.lep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.activities.SettingsActivity;
import com.weldanor.lep.fragments.CurrentExamOptionsFragment;
import com.weldanor.lep.fragments.LepTermsFragment;
import com.weldanor.lep.fragments.LepYearsFragment;
import com.weldanor.lep.fragments.ListOfQuestionsFragment;
import com.weldanor.lep.fragments.ListOfResultsFragment;
import com.weldanor.lep.fragments.QuestionFragment;
import com.weldanor.lep.fragments.ResultFragment;
import com.weldanor.lep.utils.FavUtils;
import com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The drawer menu, back and home, settings, about, close, and the tablet panes. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The order here sets the character positions in enabled()'s string, so "1011" means the
     * questions entry is the disabled one.
     */
    private static final int[] ENTRIES = {R.id.examsMenu, R.id.questionsMenu, R.id.resultsMenu, R.id.favouritiesMenu};

    /**
     * Exams and questions both show LepYearsFragment. Only the exams mode offers the all-years
     * button.
     */
    @Test
    public void examsAndQuestionsOpenTheYearsInTheirModeAndTheMenuDisablesTheChosenEntry() throws Exception {
        Activity a = AppHost.startApp();
        // The app starts in exams mode, so the exams entry is the disabled one ("0111").
        assertTrue(texts(a).contains(a.getString(R.string.year_all_button)));
        assertEquals("0111", enabled(a));
        click(a.findViewById(R.id.questionsMenu));
        assertTrue(shown(a) instanceof LepYearsFragment);
        assertFalse(texts(a).contains(a.getString(R.string.year_all_button)));
        assertEquals("1011", enabled(a));
        click(a.findViewById(R.id.examsMenu));
        assertTrue(texts(a).contains(a.getString(R.string.year_all_button)));
        assertEquals("0111", enabled(a));
    }

    @Test
    public void resultsAndFavouritesOpenTheirLists() throws Exception {
        Activity a = AppHost.startApp();
        click(a.findViewById(R.id.resultsMenu));
        assertTrue(shown(a) instanceof ListOfResultsFragment);
        assertEquals("1101", enabled(a));
        click(a.findViewById(R.id.favouritiesMenu));
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyFav).getVisibility());
        assertEquals("1110", enabled(a));
    }

    /**
     * Toggles both rows of the settings screen and reads the results back through the default
     * shared preferences.
     */
    @Test
    public void settingsStoreBothPreferencesWhereTheQuestionListsReadThem() throws Exception {
        Activity a = AppHost.startApp();
        click(a.findViewById(R.id.bSettings));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        // The list holds exactly two preference rows, and clicking each flips its value once.
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        // The defaults given to getBoolean are the opposite of the expected values, so a key that
        // was never written fails the assertion.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("canceledQuestionPref", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("randomAnswersPref", false));
    }

    @Test
    public void infoOpensTheAboutScreenWithNameAndVersion() throws Exception {
        Activity a = AppHost.startApp();
        click(a.findViewById(R.id.bInfo));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutDrWidgetActivity.class.getName(), intent.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutDrWidgetActivity.class, intent).setup().get();
        // All texts of the about screen are joined into one string, which the assertion prints as
        // its message when it fails.
        String text = String.join(" ", AppHost.texts(about.getWindow().getDecorView()));
        assertTrue(text, text.contains(a.getString(R.string.app_name)) && text.contains("1.3.5"));
    }

    @Test
    public void closeEndsTheApp() throws Exception {
        Activity a = AppHost.startApp();
        click(a.findViewById(R.id.bClose));
        // isFinishing is true once finish() has been called on the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeOpensTheMenuUnlessItIsAnArrowAndAChoiceClosesTheMenu() throws Exception {
        Activity a = AppHost.startApp();
        home(a);
        assertTrue(menuOpen(a));
        click(a.findViewById(R.id.favouritiesMenu));
        assertFalse(menuOpen(a));
        home(a);
        assertTrue(menuOpen(a));
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        click(a.findViewById(R.id.examsMenu));
        assertFalse(menuOpen(a));
        // Once a year is picked, home acts as an arrow back to the years list instead of opening
        // the drawer.
        click(button(a, "2019"));
        home(a);
        assertFalse(menuOpen(a));
        assertTrue(shown(a) instanceof LepYearsFragment);
    }

    @Test
    public void backGoesFromTermsToYearsFromAQuestionToItsListAndAsksBeforeLeavingAnExam() throws Exception {
        Activity a = AppHost.startApp();
        click(button(a, "2019"));
        back(a);
        assertTrue(shown(a) instanceof LepYearsFragment);
        startExam(a, "2019", "wiosna");
        openQuestion(a, 0);
        back(a);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        // A second back press from an exam's question list asks first. The negative answer keeps
        // the list.
        back(a);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        // Home asks the same question, and the positive answer returns to the exam's options.
        home(a);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(a) instanceof CurrentExamOptionsFragment);
    }

    /**
     * The qualifiers select a wide landscape tablet configuration, whose layout holds the three
     * panes content, content2 and content3.
     */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheLevelsStandSideBySideAndBackGoesThroughThePanes() throws Exception {
        Activity a = AppHost.startApp();
        click(button(a, "2019"));
        click(button(a, "wiosna"));
        assertTrue(in(a, R.id.content) instanceof LepYearsFragment && in(a, R.id.content2) instanceof LepTermsFragment
                && in(a, R.id.content3) instanceof CurrentExamOptionsFragment);
        // Starting the exam moves the question list into content2 and hides content3 until a
        // question is opened.
        click(a.findViewById(R.id.startBanner));
        assertTrue(in(a, R.id.content2) instanceof ListOfQuestionsFragment);
        assertEquals(View.GONE, a.findViewById(R.id.content3).getVisibility());
        openQuestion(a, 0);
        assertTrue(in(a, R.id.content3) instanceof QuestionFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.content3).getVisibility());
        // the question's menu: its number, the end of the exam and the favourite box, once each
        List<String> bar = texts(a.findViewById(androidx.appcompat.R.id.action_bar));
        assertEquals(1, Collections.frequency(bar, "1/5"));
        assertEquals(1, Collections.frequency(bar, a.getString(R.string.end)));
        // "0/0" would come from a second, empty question counter in the bar.
        assertFalse(bar.contains("0/0"));
        List<View> boxes = new ArrayList<>();
        collect(a.findViewById(androidx.appcompat.R.id.action_bar), boxes);
        // Only visible checkboxes count, so menu views of fragments that are not shown are left
        // out.
        boxes.removeIf(v -> !(v instanceof CheckBox && v.isShown()));
        assertEquals(1, boxes.size());
        click(boxes.get(0));
        assertEquals(1, FavUtils.getFavourites(a).size());
        // On a tablet with a question open, home only toggles the drawer, opening it and then
        // closing it.
        home(a);
        assertTrue(menuOpen(a));
        home(a);
        assertFalse(menuOpen(a));
        // The first back press just closes the question pane, without any dialog.
        back(a);
        assertNull(in(a, R.id.content3));
        assertEquals(View.GONE, a.findViewById(R.id.content3).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // The second back press leaves the exam, after asking.
        back(a);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(in(a, R.id.content3) instanceof CurrentExamOptionsFragment);
    }

    /** MenuListener keeps the choice for the next activity; the new menu disables only the shown entry. */
    @Test
    public void theKeptChoiceLeavesOnlyTheShownEntryDisabledInANewActivity() throws Exception {
        Activity a = AppHost.startApp();
        click(a.findViewById(R.id.questionsMenu));
        // Questions was chosen in the first activity, yet the new one shows exams and disables
        // only that entry.
        Activity next = relaunch();
        assertEquals("0111", enabled(next));
        click(next.findViewById(R.id.resultsMenu));
        assertEquals("1101", enabled(next));
        // Settings opens another activity, so it must not become the kept choice: its button stays
        // enabled after relaunch.
        click(next.findViewById(R.id.bSettings));
        next = relaunch();
        assertTrue(next.findViewById(R.id.bSettings).isEnabled());
        assertEquals("0111", enabled(next));
        click(next.findViewById(R.id.bClose));
        assertEquals("0111", enabled(relaunch()));
    }

    @Test
    public void backAndHomeLeadFromResultsAndFavouriteExamOptionsWhereTheActivitySays() throws Exception {
        Activity a = AppHost.startApp();
        startExam(a, "2019", "wiosna");
        click(a.findViewById(R.id.action_end));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The result screen appears after asynchronous work. The loop polls for up to 20 seconds
        // of real time, sleeping and idling the looper in turn. If time runs out, the next
        // assertions fail.
        long deadline = SystemClock.uptimeMillis() + 20_000;
        while (!(shown(a) instanceof ResultFragment) && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20);
            AppHost.idle();
        }
        // Home from a result leads to the results list, and back from there leads to the years
        // list in exams mode.
        home(a);
        assertTrue(shown(a) instanceof ListOfResultsFragment);
        back(a);
        assertTrue(shown(a) instanceof LepYearsFragment);
        assertTrue(texts(a).contains(a.getString(R.string.year_all_button)));
        // Question 6 is marked as a favourite directly, so the favourites list has exactly one
        // row.
        FavUtils.setFavourite(a, 6, true);
        click(a.findViewById(R.id.favouritiesMenu));
        openQuestion(a, 0);
        back(a);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        // The check-yourself item turns the favourites into exam options, and back returns to the
        // list.
        shadowOf(a).clickMenuItem(R.id.action_check_yourself);
        AppHost.idle();
        assertTrue(shown(a) instanceof CurrentExamOptionsFragment);
        back(a);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        shadowOf(a).clickMenuItem(R.id.action_check_yourself);
        AppHost.idle();
        // Home from those options also returns to the favourites list, which still holds its
        // single question.
        home(a);
        assertTrue(shown(a) instanceof ListOfQuestionsFragment);
        assertEquals(1, ((ListView) a.findViewById(R.id.listViewQuestions)).getCount());
    }

    private static Activity relaunch() {
        // Builds a fresh LepYearsActivity. The idle lets its start-up work finish before the
        // caller inspects the menu.
        Activity a = Robolectric.buildActivity(LepYearsActivity.class).setup().get();
        AppHost.idle();
        return a;
    }

    private static void startExam(Activity a, String year, String term) {
        click(button(a, year));
        click(button(a, term));
        click(a.findViewById(R.id.startBanner));
    }

    private static void openQuestion(Activity a, int row) {
        ListView list = a.findViewById(R.id.listViewQuestions);
        // populateItems lays out the rows, so getChildAt returns a row view. The row index counts
        // only laid-out children.
        shadowOf(list).populateItems();
        click(list.getChildAt(row).findViewById(R.id.detailsQuestionLayout));
    }

    private static void click(View v) {
        // Requiring the view to be enabled, and performClick to report a listener, makes a click
        // on a disabled entry fail the test instead of doing nothing.
        assertTrue(v.isEnabled() && v.performClick());
        AppHost.idle();
    }

    private static void back(Activity a) {
        a.onBackPressed();
        AppHost.idle();
    }

    /** The action bar's home (navigation) button, as the user taps it. */
    private static void home(Activity a) {
        // Clicks the first ImageButton child of the action bar. The test fails if the bar has
        // none.
        ViewGroup bar = a.findViewById(androidx.appcompat.R.id.action_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                click(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no home button");
    }

    private static void answer(int which) {
        // The latest dialog may be a platform or an AndroidX AlertDialog. Both are handled, and
        // the chosen button goes through click so the looper is idled afterwards. A dialog must be
        // showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which));
    }

    /** Whether the drawer is open once its slide has run. */
    private static boolean menuOpen(Activity a) {
        // Twenty steps of 50 ms advance the looper by one second in total. computeScroll after
        // each step moves the drawer's slide forward, so isDrawerOpen sees the settled state.
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout.computeScroll();
        }
        return layout.isDrawerOpen(a.findViewById(R.id.navigation_drawer));
    }

    /** 0 for a disabled (chosen) entry, 1 for an enabled one, in menu order. */
    private static String enabled(Activity a) {
        // For example, with results chosen the string is "1101".
        StringBuilder s = new StringBuilder();
        for (int id : ENTRIES) {
            s.append(a.findViewById(id).isEnabled() ? '1' : '0');
        }
        return s.toString();
    }

    /**
     * Returns the first fragment whose container id equals pane, or null when the pane is empty,
     * which the tablet test relies on.
     */
    private static Fragment in(Activity a, int pane) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getId() == pane) {
                return f;
            }
        }
        return null;
    }

    private static Fragment shown(Activity a) {
        return in(a, R.id.content);
    }

    /**
     * Collects only the texts inside the main content pane, not those of the drawer or the action
     * bar.
     */
    private static List<String> texts(Activity a) {
        return AppHost.texts(a.findViewById(R.id.content));
    }

    private static List<String> texts(View v) {
        return AppHost.texts(v);
    }

    /**
     * Searches the whole window for the first visible Button whose text matches exactly. isShown
     * skips buttons in hidden panes. The test fails if no such button exists.
     */
    private static Button button(Activity a, String text) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Depth-first, in pre-order, with v itself included first.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
