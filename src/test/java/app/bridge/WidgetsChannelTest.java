/*
 * Exercises the widgets channel through a NativeBridgePlugin attached to a DartMessenger, waiting
 * for every answer before checking it. The tests cover the save, read, show and patch cycle on a
 * placed live-list widget, the list of installed kinds following the bound widgets, and the
 * refusal of a blank payload. The payload lives in the "yallashoot_home_widget" preferences under
 * "widget_payload", which the last test reads directly.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Looper;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.widgets.LiveListWidgetReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.widget.WidgetKeys;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** The widgets channel as the Flutter side calls it, through the attached NativeBridgePlugin. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetsChannelTest {

    private static final String WIDGETS = "com.yalla_shoot.app/widgets";

    private Application app;
    private final DartMessenger messenger = new DartMessenger();

    /** One answer, as the Dart future completes with it. */
    private static final class Answer implements MethodChannel.Result {
        /**
         * volatile so the thread polling in call() sees writes made on the thread that answers.
         */
        volatile String kind;
        volatile Object value;

        /**
         * value is written before kind: call() stops waiting once kind is set, so value is already
         * in place by then.
         */
        @Override public void success(Object result) { value = result; kind = "success"; }
        /**
         * Keeps the error code, not the message, in value, which lets the tests compare it with
         * "INVALID".
         */
        @Override public void error(String code, String message, Object details) { value = code; kind = "error"; }
        @Override public void notImplemented() { kind = "notImplemented"; }
    }

    @Before
    public void start() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        app = AppHost.start(settings);
        new NativeBridgePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
    }

    /** Calls [method] and waits for its answer (some come from a background or the main thread). */
    private Answer call(String method, Object arguments) throws Exception {
        Answer answer = new Answer();
        messenger.invokeMethodFromDart(WIDGETS, method, arguments, answer);
        AppHost.await(30, () -> answer.kind != null);
        return answer;
    }

    /**
     * A match with status 3 (live), the given home score and away score 0.
     */
    private static JSONObject match(int id, int home) throws Exception {
        return new JSONObject().put("matchId", id).put("homeTeamName", "Home").put("awayTeamName", "Away")
                .put("homeScores", home).put("awayScores", 0).put("status", 3);
    }

    @Test
    public void savedPayloadIsReadBackShownAndPatchedFromAPush() throws Exception {
        AppHost.placeWidget(app, LiveListWidgetReceiver.class, 3);
        String payload = new JSONObject().put("liveMatches", new JSONArray().put(match(7, 0))).put("liveMatchCount", 1).toString();
        // savePayload answers TRUE, and readPayload gives back the exact string that was saved.
        assertEquals(Boolean.TRUE, call("savePayload", payload).value);
        assertEquals(payload, call("readPayload", null).value);
        // match(7, 0) has home score 0 and away score 0, which gives "Home 0 - 0 Away".
        AppHost.awaitWidgetShows(app, 3, "Home 0 - 0 Away");

        Map<String, String> push = new HashMap<>();
        push.put("code", "match_event");
        push.put("match_id", "7");
        push.put("home_score", "2");
        assertEquals("success", call("patchPayloadFromPush", push).kind);
        // The stored JSON shows the pushed home_score "2" written as homeScores 2 on match 7.
        JSONObject stored = new JSONObject((String) call("readPayload", null).value);
        assertEquals(2, stored.getJSONArray("liveMatches").getJSONObject(0).getInt("homeScores"));
        AppHost.awaitWidgetShows(app, 3, "Home 2 - 0 Away");
    }

    @Test
    public void installedKindsFollowThePlacedWidgets() throws Exception {
        // With no widget bound, the installed kinds are an empty list.
        assertEquals(Collections.emptyList(), call("getInstalledKinds", null).value);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // Binding widget id 12 to the provider for "CountdownWidget" is enough for
        // getInstalledKinds to report that kind.
        info.provider = WidgetKeys.providerClass(app, "CountdownWidget");
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(12, info);
        assertEquals(Collections.singletonList("CountdownWidget"), call("getInstalledKinds", null).value);
        assertEquals("success", call("reloadWidgets", Collections.singletonList("CountdownWidget")).kind);
    }

    @Test
    public void blankPayloadIsRefusedAndKeepsTheStoredOne() throws Exception {
        // A valid payload is saved first, so the refusal below can be seen to keep it.
        call("savePayload", "{\"liveMatchCount\":0}");
        // A whitespace-only string is refused with the code INVALID.
        Answer blank = call("savePayload", "  ");
        assertEquals("error", blank.kind);
        assertEquals("INVALID", blank.value);
        assertEquals("{\"liveMatchCount\":0}", app.getSharedPreferences("yallashoot_home_widget", Context.MODE_PRIVATE)
                .getString("widget_payload", null));
        // An unknown method answers notImplemented.
        assertTrue("notImplemented".equals(call("noSuchMethod", null).kind));
    }
}
