package com.unity3d.ads.properties;

import android.content.Context;

/** Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class ClientProperties {

    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
