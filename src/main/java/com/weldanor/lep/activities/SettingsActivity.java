package com.weldanor.lep.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.weldanor.lep.R;

/**
 * Settings screen. The preferences land in the default shared preferences, where DB and
 * ListOfQuestionsFragment read them.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        addPreferencesFromResource(R.xml.preferences);
    }
}
