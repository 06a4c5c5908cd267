package app.wallpaper.core;

import com.sydelin.formularacingwallpaper.SplashActivity;

/** Fades the splash logo out before the main screen opens. */
public class DelayedNavigationRunnable implements Runnable {

    private final SplashActivity activity;

    public DelayedNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts a 1.5-second fade and returns at once. It opens no screen itself.
        activity.iconLayout.animate().alpha(0f).setDuration(1500);
    }
}
