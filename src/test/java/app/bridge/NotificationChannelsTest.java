/*
 * Checks the live-match and mute-notification channels in Robolectric, as Dart code would call
 * them. Each test starts the app host and attaches a new NativeBridgePlugin to its own
 * DartMessenger. It then calls methods through call(), which returns the Answer as soon as
 * invokeMethodFromDart returns, so each assertion that reads an Answer at once relies on that
 * handler answering synchronously. The mute test posts a real notification and lets the main
 * looper run so the action can be added. It then fires that action twice and checks that the
 * stored mute state and the action title switch each time. The live-match test pins the answers
 * given while live notifications are off, and checks which settings screen each opener starts.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.garvotro.yallashoot.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.livematch.MuteMatchNotifier;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * The live-match and mute channels as the Flutter side calls them: the host attaches
 * NativeBridgePlugin to the engine and sends method calls through the engine's messenger.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationChannelsTest {

    private static final String LIVE = "com.yalla_shoot.app/live_match_activity";
    private static final String MUTE = "com.yalla_shoot.app/mute_match_notification";

    private Application app;
    private NotificationManager manager;
    private final DartMessenger messenger = new DartMessenger();

    /** One answer from the platform side, as the Dart future completes with it. */
    private static final class Answer implements MethodChannel.Result {
        /**
         * kind stays null until a callback fires, so asserting on kind also fails when a handler
         * never answered.
         */
        String kind;
        Object value;
        /**
         * Set only by error(); in that case value holds the message.
         */
        String code;

        @Override public void success(Object result) { kind = "success"; value = result; }
        @Override public void error(String c, String message, Object details) { kind = "error"; code = c; value = message; }
        @Override public void notImplemented() { kind = "notImplemented"; }
    }

    @Before
    public void start() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        app = AppHost.start(settings);
        // Used both to post the match notification and to read back what the plugin changed on it.
        manager = app.getSystemService(NotificationManager.class);
        new NativeBridgePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
    }

    /**
     * Does not wait, unlike WidgetsChannelTest: the answer is whatever the handler set before
     * returning.
     */
    private Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        messenger.invokeMethodFromDart(channel, method, arguments, answer);
        return answer;
    }

    private void postMatchNotification(int id) {
        // A channel must exist before notify on Android 8 and later, or the notification is not
        // shown; creating it again with the same id is harmless.
        manager.createNotificationChannel(new NotificationChannel("goals", "Goals", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(id, new NotificationCompat.Builder(app, "goals")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Goal! 1 - 0")
                .setContentText("Home 1 - 0 Away")
                .build());
    }

    /**
     * Finds the active notification by id and throws AssertionError otherwise, so a missing
     * notification fails the test and names the id.
     */
    private Notification active(int id) {
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            if (sbn.getId() == id) return sbn.getNotification();
        }
        throw new AssertionError("no active notification " + id);
    }

    @Test
    public void attachPutsTheMuteActionOnTheMatchNotificationAndTheActionToggles() throws Exception {
        Map<String, Object> args = new HashMap<>();
        // notification_id is a Long here and an Integer in the next test; match_id is padded, and
        // the later checks against "42" show it is trimmed.
        args.put("notification_id", 7L);
        args.put("match_id", " 42 ");
        args.put("payload", "{\"match_id\":42}");
        args.put("language_code", "en");
        Answer answer = call(MUTE, "attachMuteNotificationAction", args);
        assertEquals("success", answer.kind);
        assertNull(answer.value);

        // The notification shows only after the attach request: the receiver retries until it does.
        shadowOf(Looper.getMainLooper()).idle();
        postMatchNotification(7);
        // idleFor moves the looper clock one second ahead so delayed retries run; the action must
        // appear within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification withAction = active(7);
        assertEquals("Goal! 1 - 0", withAction.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Exactly one action, with the English title chosen by language_code "en".
        assertEquals(1, withAction.actions.length);
        assertEquals("Mute notifications for this match", withAction.actions[0].title.toString());

        // send() fires the action's PendingIntent as a tap would, and idle() lets the resulting
        // broadcast be handled.
        withAction.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MuteMatchNotifier.INSTANCE.isMatchMuted(app, "42"));
        Notification muted = active(7);
        assertEquals(1, muted.actions.length);
        assertEquals("Un-mute notifications for this match", muted.actions[0].title.toString());
        // The mute is stored in the file and under the "flutter." key prefix that Flutter's
        // shared_preferences plugin uses, as a list containing the quoted id.
        assertTrue(app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getString("flutter.mutedNotificatoinMatchIds", "").contains("\"42\""));

        // A second tap on the replaced action reverses the mute and brings the first title back.
        muted.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MuteMatchNotifier.INSTANCE.isMatchMuted(app, "42"));
        assertEquals("Mute notifications for this match", active(7).actions[0].title.toString());
    }

    @Test
    public void attachWithoutItsRequiredArgumentsIsRefused() {
        Map<String, Object> args = new HashMap<>();
        args.put("notification_id", 7);
        // A whitespace-only match_id counts as missing, which yields INVALID_ARGS.
        args.put("match_id", "   ");
        args.put("payload", "{}");
        Answer answer = call(MUTE, "attachMuteNotificationAction", args);
        assertEquals("error", answer.kind);
        assertEquals("INVALID_ARGS", answer.code);
        // A non-map argument is refused too; only the kind is checked here.
        assertEquals("error", call(MUTE, "attachMuteNotificationAction", "not a map").kind);
        assertEquals("notImplemented", call(MUTE, "muteEverything", null).kind);
        shadowOf(Looper.getMainLooper()).idle();
        // Refused calls schedule nothing: after the looper runs, no broadcast has been sent.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void liveMatchChannelAnswersAsLiveNotificationsAreOffInThisVersion() {
        // With live notifications off, every query answers false.
        assertEquals(false, call(LIVE, "isSupported", null).value);
        assertEquals(false, call(LIVE, "canPost", null).value);
        assertEquals(false, call(LIVE, "isShowing", null).value);
        // startOrUpdate still answers a map, with both posted and sounding false.
        Map<?, ?> posted = (Map<?, ?>) call(LIVE, "startOrUpdate", new HashMap<>()).value;
        assertEquals(false, posted.get("posted"));
        assertEquals(false, posted.get("sounding"));
        // Each stop variant succeeds with a null result; the method name is the assertion message.
        for (String stop : new String[]{"stopNonImportant", "stopAll", "stop", "cancel"}) {
            Answer answer = call(LIVE, stop, null);
            assertEquals(stop, "success", answer.kind);
            assertNull(stop, answer.value);
        }
        // Status reports notifications as enabled but neither promoted posting nor the status-bar
        // chip as available.
        Map<?, ?> status = (Map<?, ?>) call(LIVE, "getStatus", null).value;
        assertEquals(35, status.get("apiLevel"));
        assertEquals(true, status.get("notificationsEnabled"));
        assertEquals(false, status.get("canPostPromoted"));
        assertEquals(false, status.get("statusBarChipAvailable"));

        assertEquals(true, call(LIVE, "openPromotedNotificationSettings", null).value);
        // getNextStartedActivity takes started intents in order, so each check reads the one
        // started by the call just before it.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(true, call(LIVE, "openDeveloperOptions", null).value);
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        Answer open = call(LIVE, "openNotificationSettings", null);
        assertEquals("success", open.kind);
        // For this opener only the start of some activity is checked, not which screen.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertEquals("notImplemented", call(LIVE, "startLiveActivity", null).kind);
    }
}
