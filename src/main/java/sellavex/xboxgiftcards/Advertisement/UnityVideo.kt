/*
 * Initialises Unity Ads with this object as its listener. showVideo checks readiness, remembers
 * the label and shows the ad. The finish callback credits one video reward only for a COMPLETED
 * finish, so skipped or failed plays pay nothing.
 */
package sellavex.xboxgiftcards.Advertisement

import android.app.Activity
import android.widget.TextView
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

/** Unity Ads rewarded videos; the SDK loads each next one itself. */
class UnityVideo : IUnityAdsListener {

    private var amount: TextView? = null

    fun init(activity: Activity) = UnityAds.initialize(activity, "1000000", this)

    /** False unless a video is ready; else shows it, crediting the balance shown on [amount]. */
    fun showVideo(activity: Activity, amount: TextView): Boolean {
        if (!UnityAds.isReady()) return false
        this.amount = amount
        UnityAds.show(activity)
        return true
    }

    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        if (result == UnityAds.FinishState.COMPLETED) amount?.let { addToBalance(it) }
    }
}
