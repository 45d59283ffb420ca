// Stand-in for the AppLovin SDK (not served): the SDK instance, its mediation provider and its start.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** No ad network is here to mediate, so the provider chosen goes nowhere. */
    public void setMediationProvider(String provider) {
    }

    /** Starts the SDK; the listener hears of it on the main thread. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // This stub starts nothing; the listener only gets an empty configuration.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
