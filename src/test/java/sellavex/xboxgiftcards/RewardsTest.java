/*
 * Opens the withdrawal screen with a balance stored in preferences before creation. It checks the
 * balance label, and that the two method logos switch both the email hint and their checked
 * images. It then checks the order of the withdrawal checks: email format first, then
 * connectivity, then the minimum balance. Finally, it checks that withdrawing exactly the minimum
 * sets the balance to zero and writes one database record.
 */
package sellavex.xboxgiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Date;

import sellavex.xboxgiftcards.CustomDialogs.CongratulationsRedeem;
import sellavex.xboxgiftcards.CustomDialogs.NoInternetConnection;
import sellavex.xboxgiftcards.CustomDialogs.NotCorrectEmail;
import sellavex.xboxgiftcards.CustomDialogs.NotEnoughMoney;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    private static RewardsActivity open(float balance) {
        // Committed before buildActivity so that the screen's first read already sees the balance.
        Screens.preferences().edit().putFloat("coinsAmountGiftCardGenerator", balance).commit();
        return Robolectric.buildActivity(RewardsActivity.class).setup().get();
    }

    private static void withdraw(RewardsActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.email_edit)).setText(email);
        Screens.click(activity, "Withdraw");
    }

    private static int shownLogo(RewardsActivity activity, int id) {
        // getCreatedFromResId tells which drawable resource is shown, so the checks compare
        // resource ids and not images.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsBalanceAndLogosSwitchTheMethod() {
        RewardsActivity activity = open(12.5f);
        EditText email = activity.findViewById(R.id.email_edit);
        // 12.5 shows with two decimals, as $12.50.
        assertEquals("$12.50", Screens.text(activity, R.id.current_amount_rewards));
        assertEquals("Your PayPal email", email.getHint().toString());

        // Choosing one method marks its logo checked, clears the other logo, and switches the hint
        // text.
        activity.findViewById(R.id.img_widthdraw_visa).performClick();
        assertEquals("Your Visa email", email.getHint().toString());
        assertEquals(R.drawable.ic_logo_visa_checked, shownLogo(activity, R.id.img_widthdraw_visa));
        assertEquals(R.drawable.ic_logo_paypal_clear, shownLogo(activity, R.id.img_widthdraw_paypal));

        activity.findViewById(R.id.img_widthdraw_paypal).performClick();
        assertEquals("Your PayPal email", email.getHint().toString());
        assertEquals(R.drawable.ic_logo_paypal_checked, shownLogo(activity, R.id.img_widthdraw_paypal));
        assertEquals(R.drawable.ic_logo_visa_clear, shownLogo(activity, R.id.img_widthdraw_visa));
    }

    @Test
    public void withdrawChecksEmailThenConnectionThenBalance() {
        RewardsActivity activity = open(99.99f);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that connectivity can be restored later in the same test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // The typed networks and the active network are all cleared, so the screen sees no
        // connection whichever of these it asks for.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);

        // An invalid address is rejected before connectivity is checked, because the email dialog
        // appears even while offline. A toast reading Ad is also expected alongside the email
        // dialog.
        withdraw(activity, "not an email");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotCorrectEmail);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());

        // With a valid address and no network, the connection check is the one that fails.
        withdraw(activity, "player@example.com");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetConnection);

        shadowOf(cm).setActiveNetworkInfo(connected);
        withdraw(activity, "player@example.com");
        // 99.99 is below the minimum. The zero delta on the next check demands that the stored
        // float is exactly unchanged.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotEnoughMoney);
        assertEquals(99.99f, Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f), 0f);
    }

    @Test
    public void withdrawOfExactlyHundredResetsBalanceAndStoresTheRecord() {
        // Exactly 100 passes the minimum check, so the threshold includes 100 itself.
        RewardsActivity activity = open(100f);
        activity.findViewById(R.id.img_widthdraw_visa).performClick();

        withdraw(activity, "player@example.com");

        assertTrue(ShadowDialog.getLatestDialog() instanceof CongratulationsRedeem);
        // The default of -1 means a missing key cannot pass as 0.
        assertEquals(0f, Screens.preferences().getFloat("coinsAmountGiftCardGenerator", -1f), 0f);
        // try-with-resources closes both the cursor and the helper, even when an assertion fails.
        try (DbHelper db = new DbHelper(activity);
             Cursor records = db.getReadableDatabase().rawQuery("SELECT task FROM tasks", null)) {
            assertTrue(records.moveToFirst());
            // The value comes from the float's default toString, so 100 appears as 100.0. The date
            // is today's date in the default-locale medium format.
            assertEquals(" Value: $100.0;  Date: " + DateFormat.getDateInstance().format(new Date()), records.getString(0));
            // One withdrawal must produce exactly one row.
            assertEquals(1, records.getCount());
        }
    }
}
