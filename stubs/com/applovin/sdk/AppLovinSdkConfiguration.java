// Stand-in for the ad SDK's configuration: holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
