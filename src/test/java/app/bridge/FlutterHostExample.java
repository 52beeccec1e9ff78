/*
 * Drives NativeBridgePlugin the way a Flutter host would and prints what each method answers. It
 * starts the app host, attaches the plugin to one DartMessenger, and then sends calls over the
 * widgets, live_match_activity and mute_match_notification channels through call(). The widget
 * calls save a payload with one live match and read it back. They then patch the home score from a
 * push-shaped map, and after each change the run waits until the placed widget shows the new
 * score.
 */
package app.bridge;

import android.app.Application;

import com.garvotro.yallashoot.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.widget.WidgetSyncProvider;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * README's plugin example: does the Flutter host's part on the engine stand-in: attaches
 * NativeBridgePlugin and calls each method of its three channels, printing each answer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FlutterHostExample {

    /**
     * A single messenger serves the whole run; the plugin's handlers exist on it only after
     * onAttachedToEngine in run(), so call() must not be used before that.
     */
    private final DartMessenger messenger = new DartMessenger();

    /**
     * Prefixes the channel with "com.yalla_shoot.app/", turns whichever Result callback fires into
     * one line of text, polls until that line is set, then prints "channel.method -> answer".
     */
    private void call(String channel, String method, Object arguments) throws Exception {
        // A one-element array, because the anonymous Result cannot assign a local variable but can
        // write into an array slot.
        String[] answer = new String[1];
        messenger.invokeMethodFromDart("com.yalla_shoot.app/" + channel, method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = "success: " + result; }
            @Override public void error(String code, String message, Object details) { answer[0] = "error: " + code + " " + message; }
            @Override public void notImplemented() { answer[0] = "not implemented"; }
        });
        // Polling covers answers that arrive only after invokeMethodFromDart has returned.
        AppHost.await(30, () -> answer[0] != null);
        System.out.println(channel + "." + method + " -> " + answer[0]);
    }

    @Test
    public void run() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        Application app = AppHost.start(settings);
        // The binding gives the plugin the application and this messenger, so every later call()
        // reaches its handlers.
        new NativeBridgePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));

        // The host has a next-match widget placed on the home screen.
        AppHost.placeWidget(app, WidgetSyncProvider.class, 1);
        JSONObject match = new JSONObject().put("matchId", 7).put("homeTeamName", "Al Ahly").put("awayTeamName", "Zamalek")
                .put("homeScores", 1).put("awayScores", 0).put("status", 3);
        // The payload goes over as a JSON string; the same match is both the only live match and
        // nextFavoriteMatch, and labels carries the texts the widget shows.
        call("widgets", "savePayload", new JSONObject().put("liveMatches", new JSONArray().put(match))
                .put("liveMatchCount", 1).put("nextFavoriteMatch", match)
                .put("labels", new JSONObject().put("sectionNextMatch", "Next match").put("matchLive", "Live")).toString());
        call("widgets", "readPayload", null);
        // Expected text is home name, homeScores, "-", awayScores, away name, so 1 and 0 give "Al
        // Ahly 1 - 0 Zamalek".
        AppHost.awaitWidgetShows(app, 1, "Al Ahly 1 - 0 Zamalek");
        System.out.println("placed widget shows " + AppHost.widgetTexts(app, 1));
        // Push data as a map of strings: home_score "2" for match_id "7" replaces the stored 1, so
        // the widget should move to 2 - 0.
        Map<String, String> push = new HashMap<>();
        push.put("code", "match_event");
        push.put("match_id", "7");
        push.put("home_score", "2");
        call("widgets", "patchPayloadFromPush", push);
        call("widgets", "readPayload", null);
        AppHost.awaitWidgetShows(app, 1, "Al Ahly 2 - 0 Zamalek");
        System.out.println("placed widget shows " + AppHost.widgetTexts(app, 1));
        call("widgets", "getInstalledKinds", null);
        call("widgets", "reloadWidgets", Collections.singletonList("NextMatchWidget"));

        // Each live-activity method gets null arguments; the printout records how each one answers
        // an empty call.
        for (String method : Arrays.asList("isSupported", "startOrUpdate", "stopNonImportant", "stopAll", "stop",
                "cancel", "getStatus", "isShowing", "openPromotedNotificationSettings", "openDeveloperOptions",
                "canPost", "openNotificationSettings")) {
            call("live_match_activity", method, null);
        }

        Map<String, Object> attach = new HashMap<>();
        attach.put("notification_id", 42);
        attach.put("match_id", "7");
        attach.put("payload", "{\"matchId\":7}");
        attach.put("language_code", "ar");
        call("mute_match_notification", "attachMuteNotificationAction", attach);
        // Only a blank match_id: NotificationChannelsTest expects a blank match_id to be refused,
        // so this line prints that refusal.
        call("mute_match_notification", "attachMuteNotificationAction", Collections.singletonMap("match_id", ""));
    }
}
