package com.adcolony.sdk;

import android.os.SystemClock;

/** Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class AdColonyInterstitial {

    /** A filled ad may be shown for an hour. */
    private final long expiresAt = SystemClock.uptimeMillis() + 60 * 60 * 1000;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return SystemClock.uptimeMillis() >= expiresAt;
    }

    /** Reports at once that the video was watched to its end and closed. */
    public boolean show() {
        if (AdColony.rewardListener != null) {
            // Always a successful reward here; AdColony can report success() as false.
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        }
        listener.onClosed(this);
        return true;
    }
}
