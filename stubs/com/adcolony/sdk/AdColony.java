package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class AdColony {

    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** The request is filled on the main looper. */
    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always filled here; AdColony can instead call onRequestNotFilled.
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            }
        });
        return true;
    }
}
