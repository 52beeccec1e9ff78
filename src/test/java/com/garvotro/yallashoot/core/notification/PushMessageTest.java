/*
 * Checks how AppComponent turns a push's data payload into a posted notification, under
 * Robolectric. start() launches the app with no server, sets up a NotificationHelper by hand and
 * hands it to a fresh AppComponent. Each test feeds RemoteMessages built by push() to
 * handleMessage. It then reads what the shadow NotificationManager holds: the title, the channel
 * and the extras of the intent saved in the notification's content PendingIntent, or an empty list
 * when nothing may be posted.
 */
package com.garvotro.yallashoot.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A push's data message turned into a notification, as the push service hands it on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushMessageTest {

    /**
     * Rebuilt by start() before every test; the component and the helper get the same prefs
     * object, so a setting a test commits through prefs reaches both.
     */
    private AppMain app;
    private SharedPreferencesHelper prefs;
    private AppComponent component;

    @Before
    public void start() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        app = AppHost.start(settings);
        prefs = app.getSharedPreferencesHelper();
        NotificationHelper notificationHelper = new NotificationHelper(app, prefs);
        // The helper's intent field is set straight to a main-action intent limited to this app's
        // package; the first test reads the push's ids back from the intent saved in the
        // notification's content PendingIntent.
        notificationHelper.intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        component = new AppComponent(notificationHelper, prefs, new WorkManagerEnqueueHelper(app));
    }

    private List<Notification> notifications() {
        // Returns every notification posted so far, as Robolectric's shadow of the system
        // NotificationManager records them; it is empty when none was posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Arguments alternate key then value, so the count must be even; push("title", "Goal!") adds
     * the single data entry title=Goal!.
     */
    private static RemoteMessage push(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("server@fcm");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void newsPushOpensTheNewsDestinationWithItsIds() {
        // Every data value arrives as a string, yet the tap intent is expected to carry
        // destination 4 and comment 5 as ints while news_id stays the string "12".
        component.handleMessage(push("title", "Goal!", "body", "Al Ahly 1-0", "extra_destination_id", "4",
                "news_id", "12", "extra_comment_id", "5"));

        Notification notification = notifications().get(0);
        assertEquals("Goal!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("news", notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(4, tap.getIntExtra("extra_destination_id", 0));
        assertEquals(5, tap.getIntExtra("extra_comment_id", 0));
        assertEquals("12", tap.getStringExtra("news_id"));
        // The tap intent must also carry the extra_from_notification flag set to true.
        assertTrue(tap.getBooleanExtra("extra_from_notification", false));
    }

    @Test
    public void pushWithoutTitleOrWithNotificationsOffPostsNothing() {
        // The first message has no title; the second comes only after notificationAllowed is
        // committed as false, and neither may post anything.
        component.handleMessage(push("body", "no title", "extra_destination_id", "3"));
        prefs.editor.putBoolean("notificationAllowed", false).commit();
        component.handleMessage(push("title", "Kick-off", "extra_destination_id", "3"));
        assertTrue(notifications().isEmpty());
    }
}
