/*
 * Turns a menu item id into a navigation step for the hosting activity: most items build a
 * fragment with argument flags or an intent, then, after the menu closes, the fragment is shown at
 * the first navigation level or the intent is started. One listener object is kept in a static
 * field and handed to each caller of newInstance, which rebinds it to the newest activity, so the
 * last chosen id survives across activities.
 */
package com.weldanor.lep;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.activities.SettingsActivity;
import com.weldanor.lep.fragments.LepYearsFragment;
import com.weldanor.lep.fragments.ListOfQuestionsFragment;
import com.weldanor.lep.fragments.ListOfResultsFragment;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.views.MenuView;
import com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class MenuListener implements MenuView.OnMenuItemClick {
    private NavigateActivity activity;
    public static int CHOOSEN_DEFAULT = R.id.examsMenu;
    private int choosenId = CHOOSEN_DEFAULT;
    private static MenuListener listener;

    public static MenuListener newInstance(NavigateActivity activity) {
        if (listener == null) {
            listener = new MenuListener(activity);
        } else {
            listener.activity = activity;
        }
        return listener;
    }

    public MenuListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int id) {
        BaseFragment fragment = null;
        Intent intent = null;
        Bundle bundle = new Bundle();
        if(id == R.id.examsMenu) {
            // Exams and questions both open the year list with the same exam data; only the isExam
            // flag differs, true here and false below.
            bundle.putSerializable("ExamDatas", LepYearsActivity.examDatas);
            bundle.putBoolean("isExam", true);
            fragment = LepYearsFragment.newInstace(bundle);
        } else if(id == R.id.questionsMenu) {
            bundle.putSerializable("ExamDatas", LepYearsActivity.examDatas);
            bundle.putBoolean("isExam", false);
            fragment = LepYearsFragment.newInstace(bundle);
        } else if(id == R.id.resultsMenu) {
            fragment = ListOfResultsFragment.newInstace(new Bundle());
        } else if(id == R.id.favouritiesMenu) {
            // Favourites skip the year list and open the question list directly, with answers
            // shown, fixed order and the from_favourities flag set.
            bundle.putBoolean("isExam", false);
            bundle.putSerializable("examType", ExamTypes.WITH_ANSWERS);
            bundle.putBoolean("randomQuestion", false);
            bundle.putBoolean("randomAnswers", false);
            bundle.putBoolean("isResult", false);
            bundle.putBoolean("from_favourities", true);
            fragment = ListOfQuestionsFragment.newInstace(bundle);
        } else if(id == R.id.bInfo) {
            intent = AboutDrWidgetActivity.getStartIntent(activity);
        } else if(id == R.id.bSettings) {
            // Settings is started here rather than through intent, so it launches before the menu
            // is closed below.
            Intent settingsIntent = new Intent(activity, SettingsActivity.class);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(settingsIntent);
        } else if (id == R.id.bClose){
            if(activity != null) {
                ActivityCompat.finishAffinity(activity);
            }
        }
        // Stored for every id, including ones that no branch matches.
        choosenId = id;

        if(activity != null) {
            activity.closeMenu();
            if(fragment != null) {
                activity.navigate(fragment, NavigationLevel.FIRST);
            } else if(intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    public int getChoosenId() {
        return choosenId;
    }
}
