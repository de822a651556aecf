package com.offertoro.sdk;

/** Stand-in for the OfferToro SDK (an offer service, not rebuilt here): only the members that the app calls. */
public class OTOfferWallSettings {

    private static final OTOfferWallSettings instance = new OTOfferWallSettings();

    public static OTOfferWallSettings getInstance() {
        return instance;
    }

    /**
     * Ignores its arguments, unlike OfferToro.
     */
    public void configInit(String appId, String secretKey, String userId) {
    }
}
