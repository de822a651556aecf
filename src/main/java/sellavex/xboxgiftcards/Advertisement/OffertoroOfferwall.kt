/*
 * Configures the offerwall with this device's ANDROID_ID as the user id, registers itself as the
 * listener and creates the wall. show opens the wall only when the SDK reports it ready, and
 * remembers the label to credit. Each credit callback adds the reported credits to the stored
 * balance as dollars.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import android.provider.Settings
import android.widget.TextView
import com.offertoro.sdk.OTOfferWallSettings
import com.offertoro.sdk.interfaces.OfferWallListener
import com.offertoro.sdk.sdk.OffersInit

/** The OfferToro offerwall; the credits it reports are dollars of the balance. */
class OffertoroOfferwall : OfferWallListener {

    private var amount: TextView? = null

    fun init(activity: Activity) {
        val userId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        OTOfferWallSettings.getInstance().configInit("0000", "00000000000000000000000000000000", userId)
        OffersInit.getInstance().setOfferWallListener(this)
        OffersInit.getInstance().create(activity)
    }

    /** False unless the offerwall is ready; else opens it, crediting the balance shown on [amount]. */
    fun show(activity: Activity, amount: TextView): Boolean {
        if (!OffersInit.getInstance().isOfferWallReady) return false
        this.amount = amount
        OffersInit.getInstance().showOfferWall(activity)
        return true
    }

    override fun onOTOfferWallCredited(credits: Double, totalCredits: Double) {
        // Only this callback's credits are added; for example, 0.5 credits adds $0.50.
        // totalCredits is not used. A credit that arrives before any show has nothing to credit.
        amount?.let { addToBalance(it, credits.toFloat()) }
    }

    /**
     * Opening and closing the wall need no action here.
     */
    override fun onOTOfferWallOpened() {}

    override fun onOTOfferWallClosed() {}
}
