/*
 * Acts as its own listener for the shared AdMob rewarded-video instance. Construction registers
 * the listener and starts the first load. show remembers which label to credit, onRewarded adds
 * one video reward to that label, and each close starts the next load.
 */
package sellavex.xboxgiftcards.Advertisement

import android.content.Context
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

/** An AdMob rewarded video, loaded when made and again after each one is closed. */
class AdmobVideo(context: Context) : RewardedVideoAdListener {

    private val rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
    /**
     * Null until show has run, so a reward that arrives before then credits nothing.
     */
    private var amount: TextView? = null

    init {
        rewardedVideoAd.setRewardedVideoAdListener(this)
        load()
    }

    private fun load() = rewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917", AdRequest.Builder().build())

    /** False when no video is loaded; else shows it, crediting the balance shown on [amount]. */
    fun show(amount: TextView): Boolean {
        if (!rewardedVideoAd.isLoaded) return false
        this.amount = amount
        rewardedVideoAd.show()
        return true
    }

    override fun onRewarded(reward: RewardItem) {
        amount?.let { addToBalance(it) }
    }

    override fun onRewardedVideoAdClosed() = load()
}
