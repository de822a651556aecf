package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Vungle SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class Vungle {

    private static final Set<String> playable = new HashSet<>();

    /** Initialisation completes on the main looper. */
    public static void init(String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here; Vungle's InitCallback can also report an error.
                callback.onSuccess();
            }
        });
    }

    /** The load completes on the main looper. */
    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Loads even before init completes, unlike Vungle, which fails such a load.
                playable.add(placementId);
                if (callback != null) {
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return playable.contains(placementId);
    }

    /** Reports at once that the ad was watched to its end. */
    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        if (playable.remove(placementId)) {
            callback.onAdEnd(placementId, true, false);
        }
    }
}
