/*
 * Hosts the exam browsing screens on top of NavigateActivity, starting at a LepYearsFragment and
 * routing Back and the toolbar home button by which fragment is currently visible. The database
 * handle and the list of exam terms and years live in static fields, loaded once by
 * reloadDbDatasIfNeeded and handed to each year screen through its argument bundle. Fragments
 * register themselves through setVisibleFragment and setListOfQuestionsFragment, and the routing
 * in onBackPressed and onOptionsItemSelected reads that state, so a fragment that never registers
 * leaves the previous one deciding navigation. On tablets onOptionsItemSelected defers straight to
 * the parent, and several Back paths use navigateBackForTablet, which decides by back stack depth.
 */
package com.weldanor.lep.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.weldanor.lep.MenuListener;
import com.weldanor.lep.R;
import com.weldanor.lep.db.DB;
import com.weldanor.lep.db.ExamData;
import com.weldanor.lep.fragments.CurrentExamOptionsFragment;
import com.weldanor.lep.fragments.LepYearsFragment;
import com.weldanor.lep.fragments.ListOfQuestionsFragment;
import com.weldanor.lep.fragments.ListOfResultsFragment;
import com.weldanor.lep.fragments.QuestionFragment;
import com.weldanor.lep.fragments.ResultFragment;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.views.MenuView;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.util.ArrayList;

public class LepYearsActivity extends NavigateActivity {

    /**
     * Shared by every instance of the activity and null until reloadDbDatasIfNeeded fills it.
     */
    public static DB db;
    public static ArrayList<ExamData> examDatas;
    private BaseFragment visibleFragment;
    private MenuItem homeItem;
    private Menu menu;
    private ListOfQuestionsFragment listOfQuestionsFragment;

    /**
     * Loads each static field only while it is still null, so the calls from onCreate and onResume
     * cost nothing after the first; db is set first because the term and year list is read through
     * it.
     */
    public static void reloadDbDatasIfNeeded(Context context) {
        if(db == null) {
            db = DB.getInstance(context);
        }
        if(examDatas == null)
            examDatas = db.getListOfTermsAndYears(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reloadDbDatasIfNeeded(this);
    }
    @Override
    protected BaseFragment getStartFragment() {
        // Reuses the launching intent's extras so flags set by the caller reach the fragment; a
        // missing isExam defaults to exam mode.
        Bundle args = getIntent().getExtras();
        if(args == null)
            args = new Bundle();
        args.putSerializable("ExamDatas", examDatas);
        if(!args.containsKey("isExam"))
            args.putBoolean("isExam", true);
        return LepYearsFragment.newInstace(args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onOptionsItemSelected and onBackPressed can look the home item up again when it
        // was not found here.
        this.menu = menu;
        homeItem = menu.findItem(android.R.id.home);
        return super.onCreateOptionsMenu(menu);
    }

    private MenuView menuView;
    @Override
    protected View getMenuView(LayoutInflater inflater, ViewGroup container, boolean isSmallVersion) {
        MenuListener menuListener = MenuListener.newInstance(this);
        menuView = new MenuView(this, menuListener.getChoosenId());
        menuView.setOnMenuItemClickListener(menuListener);
        return menuView;
    }

    @Override
    protected View getSmallAdvert() {
        return advertFromBitmap(FragmentDialogUtil.UserDialog.isDoctor(this) ? DB.getInstance(this).getSmallAdvert(this)
                : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDbDatasIfNeeded(this);
        MenuListener.newInstance(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tablets skip all of the phone routing below.
        if(Utils.isTablet(this))
            return super.onOptionsItemSelected(item);
        if(homeItem == null && menu != null) {
            homeItem = menu.findItem(android.R.id.home);
        }
        // With no item and no home item there is nothing to route, so the event is reported as
        // unhandled.
        if(item == null && homeItem == null)
            return false;
        // A null item is then handled as a press of the home button.
        if(item == null) {
            item = menu.findItem(android.R.id.home);
        }
        // Home from a question list asks before ending the exam, from a result returns to the
        // result list, from exam options opened via favourites returns to favourites, and anything
        // else goes to the parent.
        if(item.getItemId() == android.R.id.home && visibleFragment != null) {
            if(visibleFragment instanceof ListOfQuestionsFragment) {
                ((ListOfQuestionsFragment)visibleFragment).askIfEndExam(item);
                return true;
            } else if(visibleFragment instanceof ResultFragment) {
                goToResultList();
                return true;
            } else if((visibleFragment instanceof CurrentExamOptionsFragment) && ((CurrentExamOptionsFragment) visibleFragment).isFromFavourities()){
                goToFavouritiesScreen();
                return true;
            }
            else {
                return super.onOptionsItemSelected(item);
            }
        }
        if(Utils.isTablet(this)) {
            if(item.getItemId() == R.id.action_end || item.getItemId() == R.id.action_check_yourself || item.getItemId() == R.id.cbFav)
                return false;
            else
                return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    public void setVisibleFragment(BaseFragment fragment) {
        visibleFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // A question list always ends in the end-of-exam question, through the home routing or
        // directly when no home item exists.
        if (visibleFragment instanceof ListOfQuestionsFragment) {
            if(homeItem != null) {
                onOptionsItemSelected(homeItem);
            }
            else {
                ((ListOfQuestionsFragment)visibleFragment).askIfEndExam(null);
            }
        } else {
            if(homeItem != null) {
                onOptionsItemSelected(homeItem);
            }
            else if(visibleFragment instanceof QuestionFragment) {
                // Without a home item, a question opened from favourites returns to the first
                // level; on tablets one level is popped when the stack holds more than one entry,
                // else the end-of-exam question is asked; on phones the question returns to the
                // third level.
                if(((QuestionFragment) visibleFragment).questionFromFavourites())
                    super.backToLevel(NavigationLevel.FIRST);
                else if(Utils.isTablet(this)) {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1)
                        navigateBackForTablet(true, false, true);
                    else if (listOfQuestionsFragment != null)
                        listOfQuestionsFragment.askIfEndExam(null);
                }
                else
                    super.backToLevel(NavigationLevel.THIRD);
            }
            else if(visibleFragment instanceof ResultFragment) {
                goToResultList();
            }
            else if(visibleFragment instanceof ListOfResultsFragment) {
                goToFirstScreen(true);
            }
            else if((visibleFragment instanceof CurrentExamOptionsFragment) && ((CurrentExamOptionsFragment) visibleFragment).isFromFavourities()){
                goToFavouritiesScreen();
            }
            else if(Utils.isTablet(this) && visibleFragment == null) {
                navigateBackForTablet(false, true, true);
            }
            else {
                // Last resort: the home item is looked up again and routed like a home press, or
                // the platform's default Back runs when it is absent.
                homeItem = menu.findItem(android.R.id.home);
                if(homeItem != null)
                    onOptionsItemSelected(homeItem);
                else
                    super.onBackPressed();
            }

        }
    }

    /**
     * Pops one entry, then chooses by the remaining depth: 0 or 1 entries open the first screen or
     * the result list per the flags, or hide everything above the first level; exactly 2 hides
     * above the second level; 3 or more leave the pop as the only change. For example goToFirst
     * true with one entry left opens LepYearsFragment.
     */
    public void navigateBackForTablet(boolean goToFirst, boolean goToResultList, boolean isExam) {
        getSupportFragmentManager().popBackStack();
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if(size < 1) {
            if(goToFirst) {
                goToFirstScreen(isExam);
            }
            else if(goToResultList)
                goToResultList();
            else
                hideInvisibleSections(NavigationLevel.FIRST);
        } else if(size < 2) {
            if(goToFirst) {
                goToFirstScreen(isExam);
            }
            else if(goToResultList)
                goToResultList();
            else
                hideInvisibleSections(NavigationLevel.FIRST);
        } else if(size < 3) {
            hideInvisibleSections(NavigationLevel.SECOND);
        }
    }

    private void goToResultList() {
        navigate(ListOfResultsFragment.newInstace(new Bundle()), NavigationLevel.FIRST);
    }

    /**
     * Opens the favourites question list in learning mode: no exam, answers shown, questions and
     * answers in fixed order.
     */
    public void goToFavouritiesScreen() {
        Bundle args = new Bundle();
        args.putBoolean("isExam", false);
        args.putSerializable("examType", ExamTypes.WITH_ANSWERS);
        args.putBoolean("randomQuestion", false);
        args.putBoolean("randomAnswers", false);
        args.putBoolean("isResult", false);
        args.putBoolean("from_favourities", true);
        navigate(ListOfQuestionsFragment.newInstace(args), NavigationLevel.FIRST);
    }

    /**
     * Starts over at the year list with the shared term data, placed at the first navigation
     * level.
     */
    public void goToFirstScreen(boolean isExam) {
        Bundle args = new Bundle();
        args.putSerializable("ExamDatas", examDatas);
        args.putBoolean("isExam", isExam);
        BaseFragment fragment = LepYearsFragment.newInstace(args);
        navigate(fragment, NavigationLevel.FIRST);
    }

    public MenuItem getHomeItem() {
        return homeItem;
    }

    public void setListOfQuestionsFragment(ListOfQuestionsFragment listOfQuestionsFragment) {
        this.listOfQuestionsFragment = listOfQuestionsFragment;
    }

    public MenuView getMenuView() {
        return menuView;
    }

    /**
     * The adverts are requested again after a configuration change; the returned views are not
     * used here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getSmallAdvert();
        getFullScreenAdvert();
    }
}
