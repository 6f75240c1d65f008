package com.weldanor.lep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.db.InternalDBHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of starting the app under Robolectric: the launcher activity that the manifest
 * declares, its background load, and the activity it starts.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * A real process starts with its static singletons empty; Robolectric keeps classes loaded
     * between tests, so they are emptied here.
     */
    public static void resetStatics() {
        try {
            for (String[] f : new String[][]{{"com.weldanor.lep.db.DB", "instance"},
                    {InternalDBHelper.class.getName(), "sInstance"}, {LepYearsActivity.class.getName(), "db"},
                    {LepYearsActivity.class.getName(), "examDatas"}, {MenuListener.class.getName(), "listener"},
                    {"com.weldanor.lep.utils.FavUtils", "fav"}, {"com.weldanor.utils.db.embeded.DB", "instance"},
                    {"com.weldanor.utils.db.embeded.DB", "database"}}) {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the manifest's launcher activity, waits for its background load and returns the
     * activity that it started, created and resumed.
     */
    public static Activity startApp() throws Exception {
        resetStatics();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        Intent next = null;
        long deadline = SystemClock.uptimeMillis() + 30_000;
        while (next == null && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the launcher activity started nothing");
        }
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(nextClass, next).setup().get();
        idle();
        return activity;
    }

    /** The texts of the shown text views (buttons included) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
