/*
 * Builds a dialog with no title from the shared layout, fills its message view and makes OK
 * dismiss it. Each subclass supplies only its text.
 */
package sellavex.xboxgiftcards.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sellavex.xboxgiftcards.R;

/**
 * The layout that every custom dialog shares: a message and an OK button that dismisses it.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, String message) {
        super(context);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
