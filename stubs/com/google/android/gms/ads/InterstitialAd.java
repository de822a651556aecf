package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class InterstitialAd extends StandInAd {

    private final Context context;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; AdMob requires an ad unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        load();
    }

    /** Shows a placeholder toast and reports at once that the ad was closed. */
    public void show() {
        if (take()) {
            Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
            adListener.onAdClosed();
        }
    }
}
