/*
 * Splash step that shows the icon layout and plays its growth from zero to full scale.
 */
package app.wallpaper.core;

import android.view.View;

import app.common.helper.util.AppUtils;

import com.sydelin.formularacingwallpaper.SplashActivity;

public class SplashRunnable implements Runnable {

    private final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set visible before the animator starts, so the growth can be seen from its first frame.
        activity.iconLayout.setVisibility(View.VISIBLE);
        AppUtils.scaleAnimator(activity.iconLayout).start();
    }
}
