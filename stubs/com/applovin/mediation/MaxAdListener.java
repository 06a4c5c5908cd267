// Stand-in for the ad SDK's listener: only the failed load.
package com.applovin.mediation;

public interface MaxAdListener {
    /**
     * The SDK's version also receives a MaxError.
     */
    void onAdLoadFailed(String adUnitId);
}
