/*
 * Delayed step that opens the main screen and then finishes the calling activity, so Back does not
 * return to it.
 */
package app.wallpaper.core;

import android.app.Activity;
import android.content.Intent;

import com.sydelin.formularacingwallpaper.MainActivity;

public class MainActivityRunnable implements Runnable {

    private final Activity activity;

    public MainActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
