// Stand-in for the AppLovin SDK (not served): what the SDK was started with.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }
}
