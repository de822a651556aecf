/*
 * Sends a default ad request to the banner view as soon as the wrapper is constructed. The
 * activity must already have set its content view, because the !! throws when adView is not found.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import sellavex.xboxgiftcards.R

/** Loads an AdMob banner into the screen's `adView`. */
class AdmobBanner(activity: Activity) {

    init {
        activity.findViewById<AdView>(R.id.adView)!!.loadAd(AdRequest.Builder().build())
    }
}
