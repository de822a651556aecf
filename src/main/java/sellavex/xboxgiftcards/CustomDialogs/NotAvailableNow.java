/*
 * A message dialog that says no offer can be shown right now.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class NotAvailableNow extends MessageDialog {

    public NotAvailableNow(Context context) {
        super(context, "No offer is available now. Try again later.");
    }
}
