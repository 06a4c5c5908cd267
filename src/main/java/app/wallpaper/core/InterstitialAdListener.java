/*
 * Acts as both the ad's failure callback and the retry task. Each failure increments the
 * activity's shared retry counter and posts this object to call loadAd again later.
 */
package app.wallpaper.core;

import android.os.Handler;

import com.applovin.mediation.MaxAdListener;
import com.sydelin.formularacingwallpaper.PagerPreviewActivity;

/** Loads the interstitial again after a failed load, waiting longer with each retry. */
public class InterstitialAdListener implements MaxAdListener, Runnable {

    private final PagerPreviewActivity activity;

    public InterstitialAdListener(PagerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        activity.retryCount++;
        // Delay doubles per retry and is capped at 1000 << 6: retry 1 waits 2000 ms, retry 2 waits
        // 4000 ms, retry 6 and later wait 64000 ms.
        new Handler().postDelayed(this, 1000L << Math.min(6, activity.retryCount));
    }

    @Override
    public void run() {
        activity.interstitialAd.loadAd();
    }
}
