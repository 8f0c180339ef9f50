/*
 * Turns push messages that carry a notification part into system notifications. onMessageReceived
 * drops data-only messages, logs the title, body and data, and passes them to sendNotification. On
 * Android O and later, sendNotification first creates the channel. It then posts a notification
 * that opens MainActivity when tapped. The static notificationId gives each notification its own
 * id and request code.
 */
package garlarel.photoeditor.photoeffect;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows each incoming message that carries a notification as one that opens MainActivity.
 */
public class FireMsgService extends FirebaseMessagingService {
    /**
     * Starts at 0 and rises by one per notification. It is shared by all instances in the process
     * and resets when the process restarts.
     */
    private static int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d("MyFirebaseMsgService", "Notification Message TITLE: " + remoteMessage.getNotification().getTitle());
        Log.d("MyFirebaseMsgService", "Notification Message BODY: " + remoteMessage.getNotification().getBody());
        Log.d("MyFirebaseMsgService", "Notification Message DATA: " + remoteMessage.getData().toString());
        sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
    }

    private void sendNotification(String messageTitle, String messageBody, Map<String, String> datas) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new
                    NotificationChannel("1410", messageTitle, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(messageBody);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the top and removes activities above it,
        // instead of stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire only once. Each notification's id is its request
        // code, so each gets its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this
                ,notificationId, i, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Posted under the current id before the counter moves on, so a later message adds a new
        // notification instead of replacing this one; ids run 0, 1, 2 and so on.
        mNotificationManager.notify(notificationId, notificationBuilder.build());
        notificationId++;
    }
}
