// Stand-in for the AppLovin MAX SDK (not served): the reward of a watched rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
