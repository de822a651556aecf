package com.vungle.warren;

/** Stand-in for the Vungle SDK (an ad service, not rebuilt here): only the members that the app calls. */
public interface InitCallback {

    void onSuccess();
}
