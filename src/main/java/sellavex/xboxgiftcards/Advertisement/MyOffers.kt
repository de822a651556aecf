/*
 * Opens the app's own store page on every call and credits one video reward only on the first
 * call, recording that in a preferences flag. init must run before show to load the stored flag.
 * Until it runs, isTaken is false and the credit can be paid again.
 */
package sellavex.xboxgiftcards.Advertisement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView

/** The app's own offer: its page in the store, which credits one video's reward the first time only. */
class MyOffers(private val context: Context) {

    private val sharedPreferences = context.getSharedPreferences("GiftCardGenerator", Context.MODE_PRIVATE)
    private var isTaken = false

    fun init() {
        isTaken = sharedPreferences.getBoolean("isTakenMyOfferGiftCardGenerator", false)
    }

    fun show(amount: TextView) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The store page has already opened by this point; only the credit depends on the flag.
        if (isTaken) return
        isTaken = true
        sharedPreferences.edit().putBoolean("isTakenMyOfferGiftCardGenerator", true).commit()
        addToBalance(amount)
    }
}
