/*
 * Starts the app and checks the years screen it lands on. The screen must be LepYearsActivity, and
 * its main layout must hold one button per year, two to a row, with the all-years button last.
 * Only ViewGroup children of the main layout count as rows.
 */
package com.weldanor.lep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.weldanor.lep.activities.LepYearsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YearsScreenTest {
    @Test
    public void splashOpensYearsScreenWithAButtonPerYearTwoARowAndAllYearsLast() throws Exception {
        Activity activity = AppHost.startApp();
        assertTrue(activity instanceof LepYearsActivity);
        ViewGroup main = activity.findViewById(R.id.lep_years_main_layout);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < main.getChildCount(); i++) {
            // Children that are not ViewGroups are skipped and do not count as rows.
            if (main.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) main.getChildAt(i);
                List<String> texts = new ArrayList<>();
                for (int j = 0; j < row.getChildCount(); j++) {
                    texts.add(((Button) row.getChildAt(j)).getText().toString());
                }
                rows.add(texts);
            }
        }
        String all = activity.getString(R.string.year_all_button);
        // Three years plus the all-years button make two full rows: 2019 and 2020, then 2021 and
        // the all-years button.
        assertEquals(Arrays.asList(Arrays.asList("2019", "2020"), Arrays.asList("2021", all)), rows);
    }
}
