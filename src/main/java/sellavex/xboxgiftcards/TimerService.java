/*
 * Posts one notification that opens ProcessActivity each time the service is started, then stops
 * itself. onBind returns null, so the service can only be started, not bound.
 */
package sellavex.xboxgiftcards;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class TimerService extends Service {

    NotificationManager nm;

    public TimerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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


    /**
     * The fixed id 1 makes each new post replace the previous notification instead of adding
     * another; auto-cancel removes it once tapped.
     */
    public void SendNotification() {
        int mNotificationId = 1;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher2)
                .setContentTitle("Cash Maker")
                .setContentText("Return and get FREE MONEY")
                .setOngoing(false)
                .setAutoCancel(true);

        Intent resultIntent = new Intent(this, ProcessActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras with this intent's.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());

        // Stopping right after notify limits the service's life to one onStartCommand, while the
        // posted notification remains.
        stopSelf();
    }
}
