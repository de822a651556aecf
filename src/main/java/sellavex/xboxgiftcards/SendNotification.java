/*
 * Builds and posts a notification asking the user to come back, tapping which opens
 * ProcessActivity. It takes its Context from the ad library's ClientProperties instead of a
 * parameter. It uses a fixed id, so a repeat call replaces the earlier notification.
 */
package sellavex.xboxgiftcards;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.unity3d.ads.properties.ClientProperties;

public class SendNotification {
    /**
     * Different from the id 2 that RouletteNotificService uses, so both notifications can show at
     * once.
     */
    private static final int NOTIFY_ID = 101;

    /**
     * A void method that shares the class name, not a constructor: new SendNotification() posts
     * nothing until this method is called on the instance.
     */
    public void SendNotification() {
        Context context = ClientProperties.getApplicationContext();

        Intent notificationIntent = new Intent(context,
                ProcessActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources res = context.getResources();
        Notification.Builder builder = new Notification.Builder(context);

        // The launcher drawable serves as both the small icon and the decoded large bitmap, and
        // setWhen stamps the current time.
        builder.setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(
                        BitmapFactory.decodeResource(res,
                                R.drawable.ic_launcher))
                .setTicker("Get Free Money!")
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setContentTitle("Make Money")
                .setContentText("Return And Get Free Money");
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, notification);

    }
}
