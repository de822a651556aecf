package com.offertoro.sdk.interfaces;

/** Stand-in for the OfferToro SDK (an offer service, not rebuilt here): only the members that the app calls. */
public interface OfferWallListener {

    void onOTOfferWallOpened();

    void onOTOfferWallCredited(double credits, double totalCredits);

    void onOTOfferWallClosed();
}
