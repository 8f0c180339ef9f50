/*
 * Robolectric checks of the two Firebase services. FireMsgService has to turn a message carrying a
 * title and body into a notification on channel "1410" whose tap opens MainActivity, and has to
 * post nothing for a data-only message. FirebaseIDService has to log the current token at error
 * level under the tag "Token".
 */
package garlarel.photoeditor.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {
    private NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    private void send(FireMsgService service, String title, String body) {
        // Every message built here also carries one data pair, so the notification checks cover
        // messages that have both parts.
        service.onMessageReceived(new RemoteMessage(title, body, Collections.singletonMap("k", "v")));
    }

    @Test
    public void messageBecomesNotificationThatOpensMainActivity() {
        send(Robolectric.setupService(FireMsgService.class), "Sale", "New stickers");
        // The channel has to exist after the first message, because newer Android versions drop
        // notifications posted to a channel that does not exist.
        assertNotNull(manager().getNotificationChannel("1410"));
        assertEquals(1, notifications().size());
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New stickers", n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent wraps an explicit intent to MainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void twoMessagesGiveTwoNotificationsThatEachOpen() throws Exception {
        FireMsgService service = Robolectric.setupService(FireMsgService.class);
        send(service, "One", "first");
        send(service, "Two", "second");
        List<Notification> shown = notifications().getAllNotifications();
        // Two notifications mean each message gets its own id; a reused id would replace the first
        // notification.
        assertEquals(2, shown.size());
        shown.get(0).contentIntent.send();
        // send throws CanceledException for a cancelled PendingIntent, so reaching the end shows
        // that both are still live.
        shown.get(1).contentIntent.send();
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Robolectric.setupService(FireMsgService.class).onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v")));
        // A message with no title or body posts nothing.
        assertEquals(0, notifications().size());
    }

    @Test
    public void tokenRefreshLogsTheInstallToken() {
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Token");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The logged message has to equal what FirebaseInstanceId returns now.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), logs.get(0).msg);
    }
}
