// Stand-in for the ad SDK's banner: a plain grey bar once loaded.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        // Only turns grey. The SDK fetches a banner instead.
        setBackgroundColor(0xFF888888);
    }
}
