/*
 * A message dialog that tells the user to connect before trying again.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class NoInternetConnection extends MessageDialog {

    public NoInternetConnection(Context context) {
        super(context, "No internet connection. Connect and try again.");
    }
}
