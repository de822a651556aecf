/*
 * Wraps AdColony rewarded videos. init configures the SDK, installs one reward listener for the
 * whole SDK and sends the first request. The interstitial listener keeps each filled ad in ad.
 * showVideo takes that ad, remembers the label to credit and shows the ad. When the SDK reports a
 * successful reward, one video reward is added to that label.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import android.widget.TextView
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener

private const val ZONE_ID = "vz0000000000000000000"

/** AdColony rewarded videos: one is requested at start, after each one closes and when one expired. */
class AdcolonyVideo {

    /**
     * Null means no ad is held. showVideo clears this before showing, so a filled ad is shown at
     * most once from here.
     */
    private var ad: AdColonyInterstitial? = null
    /**
     * Set by the last showVideo and null before the first one, so a reward that arrives earlier
     * credits nothing.
     */
    private var amount: TextView? = null

    private val listener = object : AdColonyInterstitialListener() {
        override fun onRequestFilled(ad: AdColonyInterstitial) {
            this@AdcolonyVideo.ad = ad
        }

        override fun onClosed(ad: AdColonyInterstitial) {
            // this is the listener object itself, so the next filled ad is also stored in ad.
            AdColony.requestInterstitial(ZONE_ID, this)
        }
    }

    fun init(activity: Activity) {
        AdColony.configure(activity, "app0000000000000000000", ZONE_ID)
        AdColony.setRewardListener { reward -> if (reward.success()) amount?.let { addToBalance(it) } }
        AdColony.requestInterstitial(ZONE_ID, listener)
    }

    fun onResume(activity: Activity) {
        // The condition is true when ad is null or expired, because null != false holds. A new
        // request is sent in both cases, and a held, live ad is kept.
        if (ad?.isExpired != false) AdColony.requestInterstitial(ZONE_ID, listener)
    }

    /** False when no video is filled; else shows it, crediting the balance shown on [amount]. */
    fun showVideo(amount: TextView): Boolean {
        val ad = ad ?: return false
        this.ad = null
        this.amount = amount
        ad.show()
        return true
    }
}
