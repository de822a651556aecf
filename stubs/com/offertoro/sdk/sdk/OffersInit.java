package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.offertoro.sdk.interfaces.OfferWallListener;

/** Stand-in for the OfferToro SDK (an offer service, not rebuilt here): only the members that the app calls. */
public class OffersInit {

    private static final OffersInit instance = new OffersInit();
    private OfferWallListener listener;
    private boolean ready;

    public static OffersInit getInstance() {
        return instance;
    }

    public void setOfferWallListener(OfferWallListener listener) {
        this.listener = listener;
    }

    /** The offerwall is set up on the main looper, and only with a connection, as its offers come from the provider. */
    public void create(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                ready = network != null && network.isConnected();
            }
        });
    }

    public boolean isOfferWallReady() {
        return ready;
    }

    /** Reports that the offerwall opened and closed; credits come only from the provider's server. */
    public void showOfferWall(Activity activity) {
        // No offerwall screen is started here, unlike OfferToro, which opens its own activity;
        // only these two callbacks run.
        listener.onOTOfferWallOpened();
        listener.onOTOfferWallClosed();
    }
}
