/*
 * Wraps one AdMob interstitial. Its listener both runs the caller's one-time close callback and
 * starts the next load. show gives that callback to the listener when an ad is loaded and runs it
 * at once otherwise, so the caller's next step happens either way.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/** An AdMob interstitial, loaded when made and again after each one is closed. */
class AdmobInterstitial(activity: Activity) {

    private val interstitialAd = InterstitialAd(activity)
    private var onClosed: (() -> Unit)? = null

    init {
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712")
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                onClosed?.invoke()
                // Cleared after running so that a later close cannot call an old callback a second
                // time.
                onClosed = null
                load()
            }
        })
        load()
    }

    private fun load() = interstitialAd.loadAd(AdRequest.Builder().build())

    /** Shows the loaded ad and calls [onClosed] when it closes; with none loaded, calls it at once. */
    fun show(onClosed: () -> Unit) {
        if (interstitialAd.isLoaded) {
            this.onClosed = onClosed
            interstitialAd.show()
        } else {
            onClosed()
        }
    }
}
