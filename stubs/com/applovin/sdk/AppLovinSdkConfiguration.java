// Stand-in for the AppLovin SDK (not served): what the SDK was started with; the app reads none of it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
