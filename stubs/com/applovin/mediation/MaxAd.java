// Stand-in for the AppLovin MAX SDK (not served): a loaded ad, as handed to listeners.
package com.applovin.mediation;

public interface MaxAd {
}
