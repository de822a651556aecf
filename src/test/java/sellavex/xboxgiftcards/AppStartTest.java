/*
 * Checks that the launch intent names the hub, that each hub button starts its screen, and that
 * leaving a screen returns to the hub. A screen can be left with the system back key or with its
 * own Back button. Either way, the hub must be started with CLEAR_TOP and the screen must finish.
 * Buttons are found by their visible text, so changing a label breaks these tests.
 */
package sellavex.xboxgiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Index-matched with SCREENS: the button at index i must open the class at index i, so reorder
     * both arrays together.
     */
    private static final String[] BUTTONS = {"Tasks", "Wheel of Fortune", "Withdraw"};
    private static final Class<?>[] SCREENS = {TaskActivity.class, RouletteActivity.class, RewardsActivity.class};

    private static Activity hub() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early when the manifest's launcher activity is not the hub.
        assertEquals(ProcessActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the hub through creation to a resumed, visible state, like a real launch.
        return Robolectric.buildActivity(ProcessActivity.class, launch).setup().get();
    }

    /** Taps the hub's button for screen i and starts the screen from the intent it sent. */
    private static Activity openFromHub(Activity hub, int i) throws ClassNotFoundException {
        Screens.click(hub, BUTTONS[i]);
        // getNextStartedActivity removes and returns the oldest recorded start, so each click's
        // intent must be taken before the next click.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(SCREENS[i].getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the hub sent, so any extras and flags it
        // carries reach the screen.
        return Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void launcherOpensTheHubWhoseButtonsOpenEachScreen() throws Exception {
        Activity hub = hub();
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = openFromHub(hub, i);
            // A screen that finishes while it is being set up would count as failing to open.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void backAndTheBackButtonReturnEachScreenToTheHub() throws Exception {
        Activity hub = hub();
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = openFromHub(hub, i);
            // Each screen is opened twice, once for each way of leaving, because the first exit
            // finishes it.
            screen.onBackPressed();
            assertReturnedToHub(screen);

            screen = openFromHub(hub, i);
            Screens.click(screen, "Back");
            assertReturnedToHub(screen);
        }
    }

    private static void assertReturnedToHub(Activity screen) {
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP removes any activities above the hub from the back stack instead of stacking a
        // second hub.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
