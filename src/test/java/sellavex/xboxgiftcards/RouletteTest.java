/*
 * Tests the wheel screen and its countdown service, storing the balance, countdown and ready flag
 * in preferences before each screen or service is built. spin fixes the wheel's end angle with a
 * Random whose nextInt returns a fixed value. It then clicks Spin and runs the main looper for
 * four seconds so the spin completes and pays. The service tests move the main looper's clock
 * forward one second at a time and check every step of the countdown.
 */
package sellavex.xboxgiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import sellavex.xboxgiftcards.CustomDialogs.PleaseWait;

@RunWith(RobolectricTestRunner.class)
public class RouletteTest {

    private static void store(float balance, int minutes, int seconds, boolean ready) {
        // All four keys are committed together, so the screen or service starts from one
        // consistent state.
        Screens.preferences().edit()
                .putFloat("coinsAmountGiftCardGenerator", balance)
                .putInt("minutesRouletteGiftCardGenerator", minutes)
                .putInt("secondsRouletteGiftCardGenerator", seconds)
                .putBoolean("isReadyRouletteGiftCardGenerator", ready)
                .commit();
    }

    /** Spins with the wheel coming to rest at endAngle and returns what the balance gained. */
    private static float spin(RouletteActivity activity, final int endAngle) {
        // The gain is measured from the stored balance, not from the label, so formatting cannot
        // hide a difference.
        float before = Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f);
        // Setting the ready flag before each spin lets several spins run in one test without
        // waiting out the countdown.
        Screens.preferences().edit().putBoolean("isReadyRouletteGiftCardGenerator", true).commit();
        // Replaced after creation, so the screen must read r at spin time. nextInt ignores its
        // bound and returns endAngle - 720; for example, an end angle of 1075 makes it return 355.
        activity.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return endAngle - 720;
            }
        };
        Screens.click(activity, "Spin");
        // Runs every main-looper task due within four seconds, which must include the end of the
        // spin that pays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f) - before;
    }

    @Test
    public void newInstallShowsBalanceAndReady() {
        // With nothing stored, the balance reads as 0 and shows as $0.00, and the wheel shows
        // Ready.
        RouletteActivity activity = Robolectric.buildActivity(RouletteActivity.class).setup().get();

        assertEquals("$0.00", Screens.text(activity, R.id.current_amount_roulette));
        assertEquals("Ready", Screens.text(activity, R.id.number_of_tries));
    }

    @Test
    public void spinWhenReadyStartsCountdownAndPaysThePrize() {
        store(1f, 0, 0, true);
        RouletteActivity activity = Robolectric.buildActivity(RouletteActivity.class).setup().get();

        // 1000 % 360 is 280, so the pointer reads 360 - 280 = 80 degrees, which falls in a sector
        // worth 0.17 on top of the stored 1.00.
        assertEquals(0.17f, spin(activity, 1000), 0.0001f);

        // A spin restarts the countdown at 60 minutes and clears the ready flag, so the label then
        // reads 60:00.
        assertEquals(60, Screens.preferences().getInt("minutesRouletteGiftCardGenerator", 0));
        assertFalse(Screens.preferences().getBoolean("isReadyRouletteGiftCardGenerator", true));
        assertEquals("$1.17", Screens.text(activity, R.id.current_amount_roulette));
        assertEquals("60:00", Screens.text(activity, R.id.number_of_tries));
    }

    @Test
    public void prizeIsTheSectorUnderThePointer() {
        store(0f, 0, 0, true);
        RouletteActivity activity = Robolectric.buildActivity(RouletteActivity.class).setup().get();

        // End angle, then the prize of the sector at 360 - angle % 360.
        float[][] cases = {
                {1075, 0.32f},  // 5 degrees: the first sector starts at 4.86
                {726, 0.26f},   // 354 degrees: the last sector ends at 354.78
                {725, 0f},      // 355 degrees: the zero sector before 0
                {1076, 0f},     // 4 degrees: the zero sector after 0
                {1080, 0f},     // remainder 0 reads as 360, which no sector holds
        };
        for (float[] c : cases) {
            // All cases spin on the same screen and balance; spin returns each case's own gain,
            // not the running total.
            assertEquals("end angle " + (int) c[0], c[1], spin(activity, (int) c[0]), 0.0001f);
        }
    }

    @Test
    public void spinWhenNotReadyShowsPleaseWaitAndAnInterstitial() {
        // Not ready, with 10 minutes stored, so the label shows the stored time as 10:00.
        store(2f, 10, 0, false);
        RouletteActivity activity = Robolectric.buildActivity(RouletteActivity.class).setup().get();
        assertEquals("10:00", Screens.text(activity, R.id.number_of_tries));

        // Spinning while not ready must show the wait dialog and a toast reading Ad, and must
        // change neither the balance nor the countdown.
        Screens.click(activity, "Spin");

        assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseWait);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        assertEquals(2f, Screens.preferences().getFloat("coinsAmountGiftCardGenerator", 0f), 0f);
        assertEquals(10, Screens.preferences().getInt("minutesRouletteGiftCardGenerator", 0));
    }

    @Test
    public void leavingTheScreenStopsItsCountdownTicks() {
        store(0f, 10, 0, false);
        ActivityController<RouletteActivity> controller = Robolectric.buildActivity(RouletteActivity.class).setup();

        // After destroy, a new stored time must not reach the label within two seconds. The label
        // keeping 10:00 shows that destroy removed the screen's pending update.
        controller.destroy();
        store(0f, 5, 0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("10:00", Screens.text(controller.get(), R.id.number_of_tries));
    }

    @Test
    public void serviceCountsDownBorrowingAMinuteAndNotifiesOnlyAtZero() {
        Application app = RuntimeEnvironment.getApplication();
        // 1:00 is the smallest start whose first tick has to borrow a minute.
        store(0f, 1, 0, false);
        // create sets the flag, and startCommand posts the first tick one second ahead.
        ServiceController<RouletteService> service = Robolectric.buildService(RouletteService.class).create().startCommand(0, 1);
        // The Kotlin companion var is read from Java through its generated getter on Companion.
        assertTrue(RouletteService.Companion.isTimerRunning());

        // First tick: 1:00 becomes 0:59, and no service has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, Screens.preferences().getInt("minutesRouletteGiftCardGenerator", -1));
        assertEquals(59, Screens.preferences().getInt("secondsRouletteGiftCardGenerator", -1));
        assertNull(shadowOf(app).getNextStartedService());

        // 58 more ticks reach 0:01, so the wheel is still not ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(Screens.preferences().getBoolean("isReadyRouletteGiftCardGenerator", false));
        assertNull(shadowOf(app).getNextStartedService());

        // The sixtieth tick reaches 0:00, sets the ready flag, starts the notification service and
        // stops the countdown service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, Screens.preferences().getInt("secondsRouletteGiftCardGenerator", -1));
        assertTrue(Screens.preferences().getBoolean("isReadyRouletteGiftCardGenerator", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RouletteNotificService.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // The flag is cleared only in onDestroy, which the controller runs here.
        service.destroy();
        assertFalse(RouletteService.Companion.isTimerRunning());
    }

    @Test
    public void serviceStartedAtZeroOnlyStops() {
        store(0f, 0, 0, false);
        // Started at 0:00, the service stops inside its start command and posts no tick.
        RouletteService service = Robolectric.buildService(RouletteService.class).create().startCommand(0, 1).get();

        // Two idle seconds would run any stray tick. The checks below confirm there was none: no
        // notification service was started and the ready flag stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(Screens.preferences().getBoolean("isReadyRouletteGiftCardGenerator", false));
    }
}
