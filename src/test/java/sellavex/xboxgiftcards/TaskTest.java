/*
 * Robolectric tests of TaskActivity's offers: each test builds the activity, taps offers by label
 * through Screens, then checks the shown balance, the latest dialog or toast, the started intent
 * and the stored balance. The SDK stubs finish loading on the main looper before setup() returns
 * and report a full watch the instant an ad is shown, so one tap credits at once.
 */
package sellavex.xboxgiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import sellavex.xboxgiftcards.CustomDialogs.NotAvailableNow;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private static TaskActivity open() {
        return Robolectric.buildActivity(TaskActivity.class).setup().get();
    }

    private static String shown(TaskActivity activity) {
        return Screens.text(activity, R.id.current_amount_task);
    }

    /**
     * Taps the offer three times without letting a provider load again: the first tap shows one
     * provider (tried first, as firstWasShown tells), the second the other, the third the dialog.
     */
    private static void assertFallbackChain(String offer, BooleanSupplier firstWasShown) {
        TaskActivity activity = open();

        Screens.click(activity, offer);
        // From an empty balance each watched video adds 0.25: 0 becomes $0.25 here, then $0.50
        // after the second tap.
        assertEquals("$0.25", shown(activity));
        // A provider that has been shown is used up, so readiness after the tap tells which
        // provider ran.
        assertTrue(offer + " tries its first provider first", firstWasShown.getAsBoolean());
        assertNull(ShadowDialog.getLatestDialog());

        Screens.click(activity, offer);
        assertEquals("$0.50", shown(activity));
        assertNull(ShadowDialog.getLatestDialog());

        Screens.click(activity, offer);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotAvailableNow);
        // The third tap credits nothing, so the stored balance is still the 0.5 from the two
        // videos.
        assertEquals(0.5f, Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f), 0f);
    }

    @Test
    public void showsBalanceAgainOnResumeAndLoadsTheBanner() {
        // Seeded before the build so the first display reads 3, shown with two decimals as $3.00.
        Screens.preferences().edit().putFloat("coinsAmountGiftCardGenerator", 3f).commit();
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        assertEquals("$3.00", shown(controller.get()));
        // The AdView stub sets "Ad" only when its posted load runs, so this shows that loadAd was
        // called during setup.
        assertEquals("Ad", Screens.text(controller.get(), R.id.adView));

        Screens.preferences().edit().putFloat("coinsAmountGiftCardGenerator", 4.5f).commit();
        // Nothing else changes the text between the two asserts, so pause then resume must re-read
        // the stored 4.5.
        controller.pause().resume();
        assertEquals("$4.50", shown(controller.get()));
    }

    @Test
    public void videoOneRunsAdmobThenUnity() {
        // If Unity Ads is still ready after one tap, AdMob was shown first.
        assertFallbackChain("Video 1", UnityAds::isReady);
    }

    @Test
    public void videoTwoRunsAdcolonyThenVungle() {
        // If the Vungle placement is still playable, AdColony was shown first.
        assertFallbackChain("Video 2", () -> Vungle.canPlayAd("DEFAULT-0000000"));
    }

    @Test
    public void videoThreeRunsUnityThenAdmob() {
        // If Unity Ads is no longer ready, it was shown first.
        assertFallbackChain("Video 3", () -> !UnityAds.isReady());
    }

    @Test
    public void videoFourRunsVungleThenAdcolony() {
        // If the Vungle placement is used up, Vungle was shown first.
        assertFallbackChain("Video 4", () -> !Vungle.canPlayAd("DEFAULT-0000000"));
    }

    @Test
    public void offerwallOpensAndItsReportedCreditIsAdded() {
        TaskActivity activity = open();

        Screens.click(activity, "Offerwall");
        // With a connection the offerwall is ready, so the tap opens it rather than the dialog.
        assertNull(ShadowDialog.getLatestDialog());

        ((App) activity.getApplication()).offertoroOfferwall.onOTOfferWallCredited(1.5, 1.5);
        // The credit call above goes straight to the app's registered listener, because the stub's
        // showOfferWall only reports open and close. The 1.5 is then both shown and stored.
        assertEquals("$1.50", shown(activity));
        assertEquals(1.5f, Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f), 0f);
    }

    @Test
    public void offerwallWithoutConnectionShowsTheDialogAndAnInterstitial() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Done before open() so that OffersInit's posted readiness check finds no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        TaskActivity activity = open();

        Screens.click(activity, "Offerwall");

        assertTrue(ShadowDialog.getLatestDialog() instanceof NotAvailableNow);
        // The InterstitialAd stub shows this toast in place of an ad, so the tap also showed a
        // loaded interstitial.
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialOfferOpensTheStorePageAndCreditsOnce() {
        TaskActivity activity = open();

        Screens.click(activity, "Special offer");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=sellavex.xboxgiftcards", store.getDataString());
        assertEquals("$0.25", shown(activity));

        Screens.click(activity, "Special offer");
        // getNextStartedActivity takes intents off a queue, so this is the second tap's intent.
        // The unchanged balance below shows that the credit is given once.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals("$0.25", shown(activity));
    }
}
