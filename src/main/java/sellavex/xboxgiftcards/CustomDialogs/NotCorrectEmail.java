/*
 * A message dialog that asks for a valid email address.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class NotCorrectEmail extends MessageDialog {

    public NotCorrectEmail(Context context) {
        super(context, "Please enter a correct email address.");
    }
}
