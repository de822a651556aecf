/*
 * A message dialog that states the minimum balance needed to withdraw.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class NotEnoughMoney extends MessageDialog {

    public NotEnoughMoney(Context context) {
        super(context, "You need at least $100.00 to withdraw.");
    }
}
