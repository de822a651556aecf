package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class RewardedVideoAd extends StandInAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // No loaded callback fires here, unlike AdMob; only isLoaded turns true.
        load();
    }

    /** Reports at once that the video was watched to its end and closed. */
    public void show() {
        if (take()) {
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}
