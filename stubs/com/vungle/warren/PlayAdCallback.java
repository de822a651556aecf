package com.vungle.warren;

/** Stand-in for the Vungle SDK (an ad service, not rebuilt here): only the members that the app calls. */
public interface PlayAdCallback {

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);
}
