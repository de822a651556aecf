/*
 * Keeps the balance as a single float in the preferences file that every screen reads, and
 * rewrites the given label after each credit.
 */
package sellavex.xboxgiftcards.Advertisement

import android.content.Context
import android.widget.TextView

/** What one rewarded view that was watched to its end adds to the balance, in dollars. */
const val VIDEO_REWARD = 0.25f

/**
 * Adds [value] to the stored balance and shows the new balance on [amount], in the format every
 * screen uses.
 */
fun addToBalance(amount: TextView, value: Float = VIDEO_REWARD) {
    val sharedPreferences = amount.context.getSharedPreferences("GiftCardGenerator", Context.MODE_PRIVATE)
    // A missing key counts as 0. For example, a stored 1.00 plus the default 0.25 gives 1.25,
    // which shows as $1.25.
    val amountNum = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f) + value
    sharedPreferences.edit().putFloat("coinsAmountGiftCardGenerator", amountNum).commit()
    // String.format uses the default locale, so some locales show a comma as the decimal
    // separator.
    amount.text = "$" + String.format("%.2f", amountNum)
}
