/*
 * A message dialog that says the wheel cannot be spun yet.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class PleaseWait extends MessageDialog {

    public PleaseWait(Context context) {
        super(context, "Please wait: the Wheel of Fortune is not ready yet.");
    }
}
