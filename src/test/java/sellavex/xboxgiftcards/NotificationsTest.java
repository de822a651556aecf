/*
 * Runs each notification-posting service or helper and reads back what the shadow
 * NotificationManager holds under a fixed id. It checks the title, the text, and that tapping
 * opens the hub. The services are expected to stop themselves after posting. Ids 1, 2 and 101 are
 * distinct, so no post replaces another.
 */
package sellavex.xboxgiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Reads title and text from the notification extras. It follows the content PendingIntent to
     * its saved intent to check the component it opens.
     */
    private static Notification assertPosted(int id, String title, String text) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(id);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ProcessActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }

    @Test
    public void timerServicePostsReturnNotificationAndStops() {
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        TimerService service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1).get();

        assertPosted(1, "Cash Maker", "Return and get FREE MONEY");
        // isStoppedBySelf is true only when the service itself called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void wheelNotificationSaysReady() {
        RouletteNotificService service = Robolectric.buildService(RouletteNotificService.class).create().startCommand(0, 1).get();

        assertPosted(2, "Cash Maker", "Wheel of Fortune is READY");
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sendNotificationPostsThroughUnityAdsContext() {
        // Opening the task screen initialises Unity Ads, which keeps the application context.
        Robolectric.buildActivity(TaskActivity.class).setup();

        new SendNotification().SendNotification();

        Notification notification = assertPosted(101, "Make Money", "Return And Get Free Money");
        // The ticker text is checked as well as title and text, since it is set separately.
        assertEquals("Get Free Money!", notification.tickerText.toString());
    }

    @Test
    public void sendNotificationKeepsTheWheelNotificationTappable() {
        Robolectric.buildActivity(TaskActivity.class).setup();
        // The wheel notification is posted first, so the later call can be checked for not
        // cancelling its PendingIntent.
        Robolectric.buildService(RouletteNotificService.class).create().startCommand(0, 1);

        new SendNotification().SendNotification();

        // A cancelled content intent can no longer be sent, so tapping the wheel notification
        // would do nothing.
        assertFalse(shadowOf(assertPosted(2, "Cash Maker", "Wheel of Fortune is READY").contentIntent).isCanceled());
    }
}
