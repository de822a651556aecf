package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.properties.ClientProperties;

/** Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    private static IUnityAdsListener listener;
    private static boolean ready;

    /** Keeps the application context, as the SDK does, and loads a video on the main looper. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        ClientProperties.setApplicationContext(activity.getApplicationContext());
        UnityAds.listener = listener;
        load();
    }

    private static void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    /** Reports at once that the video was watched to its end, then loads the next one. */
    public static void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        // Always reports placement "video" here; Unity Ads reports the placement actually shown.
        listener.onUnityAdsFinish("video", FinishState.COMPLETED);
        load();
    }
}
