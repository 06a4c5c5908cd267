// Stand-in for the ad SDK: no ad network here, so it initializes at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Calls back at once. The SDK initializes asynchronously.
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
