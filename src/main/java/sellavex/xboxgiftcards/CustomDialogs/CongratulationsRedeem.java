/*
 * A message dialog, with the shared layout and OK button, confirming that a withdrawal request was
 * sent.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.content.Context;

public class CongratulationsRedeem extends MessageDialog {

    public CongratulationsRedeem(Context context) {
        super(context, "Congratulations! Your withdrawal request has been sent.");
    }
}
