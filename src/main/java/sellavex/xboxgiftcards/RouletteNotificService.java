/*
 * Posts one notification saying the wheel is ready, then stops itself. Each start command fetches
 * the notification manager and calls SendNotification, which builds the notification, posts it and
 * calls stopSelf. Tapping it opens ProcessActivity, and it disappears when tapped. onBind returns
 * null, so binding to this service is refused.
 */
package sellavex.xboxgiftcards;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class RouletteNotificService extends Service {

    NotificationManager nm;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        SendNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    public void SendNotification() {

        // A fixed id, so repeated starts replace the same notification rather than adding more.
        int mNotificationId = 2;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_wheel2)
                        .setContentTitle("Cash Maker")
                        .setContentText("Wheel of Fortune is READY")
                        .setOngoing(false)
                        .setAutoCancel(true);

        Intent targetIntent = new Intent(this, ProcessActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mNotifyMgr.notify(mNotificationId, mBuilder.build());

        // The service only lives for one command.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
