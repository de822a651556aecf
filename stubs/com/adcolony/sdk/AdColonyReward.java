package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class AdColonyReward {

    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
