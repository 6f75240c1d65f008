/*
 * Splash screen whose background step obtains the embedded database instance with the application
 * context, and whose success intent opens the exam year list activity.
 */
package com.weldanor.lep;

import android.content.Intent;

import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.utils.db.embeded.DB;
import com.weldanor.utils.user_interface.AbstractSplashActivity;

public class Splash extends AbstractSplashActivity {
    @Override
    protected Integer getContentView() {
        return 2131492959;
    }

    @Override
    protected Intent createOnSuccesIntent() {
        return new Intent(this, LepYearsActivity.class);
    }

    @Override
    protected void loadInBackground() {
        DB.getInstance(getApplicationContext());
    }
}
