package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
