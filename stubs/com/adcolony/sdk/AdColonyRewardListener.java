package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members that the app calls. */
public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
