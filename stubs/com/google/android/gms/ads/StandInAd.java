package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public abstract class StandInAd {

    private boolean loaded;

    /** The load completes on the main looper. */
    protected void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** True when an ad was loaded, which is then used up. */
    protected boolean take() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
