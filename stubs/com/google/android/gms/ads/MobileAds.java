package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // New each call; AdMob returns a singleton.
        return new RewardedVideoAd();
    }
}
