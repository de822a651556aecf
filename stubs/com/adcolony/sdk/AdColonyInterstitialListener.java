package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members that the app calls. */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onClosed(AdColonyInterstitial ad) {
    }
}
