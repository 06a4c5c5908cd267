/*
 * Also the helper AppTest uses to turn a captured start intent into a fully set-up activity. open
 * finds the target class from the intent's component and runs it through create, start and resume
 * with that intent, so the extras reach it.
 */
package com.sydelin.formularacingwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the launcher activity, lets the splash run, and prints the screen then shown. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static <T extends Activity> T open(Intent intent) throws Exception {
        // Unchecked cast: the caller's declared type must match the intent's target, or a
        // ClassCastException follows at the assignment.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent in the manifest rather than naming the splash class.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs the splash's delayed tasks; the next started activity is the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println(splash.getLocalClassName() + " finished: " + splash.isFinishing() + "; " + screen.getLocalClassName() + " lists:");
        ListView list = screen.findViewById(R.id.list);
        // Prints each row, which is a string from the wallpapers array.
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
