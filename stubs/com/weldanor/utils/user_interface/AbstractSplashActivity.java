// Stand-in for the maker's library class com.weldanor.utils.user_interface.AbstractSplashActivity,
// written from its caller (Splash).
package com.weldanor.utils.user_interface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a layout while loadInBackground runs off the main thread, then starts the next screen. */
public abstract class AbstractSplashActivity extends AppCompatActivity {

    protected abstract Integer getContentView();

    protected abstract Intent createOnSuccesIntent();

    protected abstract void loadInBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer layout = getContentView();
        if (layout != null) {
            setContentView(layout);
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            loadInBackground();
            main.post(() -> {
                if (!isDestroyed()) {
                    startActivity(createOnSuccesIntent());
                    finish();
                }
            });
        }).start();
    }
}
