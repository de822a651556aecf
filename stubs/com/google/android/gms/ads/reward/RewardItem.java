package com.google.android.gms.ads.reward;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public interface RewardItem {
}
