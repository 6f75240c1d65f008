// Stand-in for the maker's class com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity,
// written from its caller (MenuListener): a plain about screen.
package com.weldanor.libdrwidgetseries.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's name and version. */
public class AboutDrWidgetActivity extends AppCompatActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AboutDrWidgetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        TextView text = new TextView(this);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextSize(18);
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\nWersja " + version);
        setContentView(text);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
