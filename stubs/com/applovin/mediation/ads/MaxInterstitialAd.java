// Stand-in for the ad SDK's interstitial: no ad network, so never ready and each load fails.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once, whereas the SDK loads asynchronously.
        listener.onAdLoadFailed(adUnitId);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
