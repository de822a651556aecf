package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the AdMob SDK (an ad service, not rebuilt here): only the members that the app calls. */
public class AdView extends TextView {

    /**
     * A TextView here, unlike AdMob's AdView, which is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The load completes on the main looper and shows a placeholder banner. */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                setText("Ad");
            }
        });
    }
}
