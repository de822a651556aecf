/*
 * Initialises Vungle with the application context and loads the placement only after
 * initialisation succeeds. showVideo plays only when the placement can play. onAdEnd credits one
 * video reward for a completed view and always starts the next load, whether or not the view
 * completed.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import android.widget.TextView
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle

private const val PLACEMENT_ID = "DEFAULT-0000000"

/** Vungle rewarded videos: one is loaded once Vungle is initialised and again after each one ends. */
class VungleVideo : PlayAdCallback {

    private var amount: TextView? = null

    fun init(activity: Activity) = Vungle.init("000000000000000000000000", activity.applicationContext, object : InitCallback {
        override fun onSuccess() = Vungle.loadAd(PLACEMENT_ID, null)
    })

    /** False unless an ad is playable; else plays it, crediting the balance shown on [amount]. */
    fun showVideo(amount: TextView): Boolean {
        if (!Vungle.canPlayAd(PLACEMENT_ID)) return false
        this.amount = amount
        Vungle.playAd(PLACEMENT_ID, AdConfig(), this)
        return true
    }

    override fun onAdEnd(placementId: String, completed: Boolean, isCTAClicked: Boolean) {
        if (completed) amount?.let { addToBalance(it) }
        // Reloading on every end, completed or not, means the next showVideo can find an ad ready.
        Vungle.loadAd(PLACEMENT_ID, null)
    }
}
