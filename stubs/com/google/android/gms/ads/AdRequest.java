package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
