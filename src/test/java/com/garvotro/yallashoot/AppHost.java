package com.garvotro.yallashoot;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;

import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Does the Android host's part for tests and the start run: the settings a device would already
 * hold (the servers on this machine) are written into the app's data folder, then the host
 * creates AppMain from the manifest. Classes using it are {@code @LazyApplication(LazyLoad.ON)}.
 */
public final class AppHost {

    /** A local port nothing listens on: requests to it fail at once. */
    public static final String NO_SERVER = "http://127.0.0.1:9/";

    private AppHost() {
    }

    /** The settings of a device whose first start (seeding, time zone, subscriptions) is done. */
    public static Map<String, Object> afterFirstStart(String server) {
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", server);
        settings.put("youtube_url", server);
        settings.put("firstTime14", false);
        settings.put("copy_tema", true);
        settings.put("copy_league", true);
        settings.put("firstTimezone", false);
        settings.put("timeZoneName", "Etc/UTC");
        settings.put("teams_has_update79", false);
        settings.put("leagues_has_update36", false);
        settings.put("stored_favorite", true);
        return settings;
    }

    /**
     * Starts the app with these settings (String, Boolean, Integer or Float values). The
     * singletons an earlier start left in this JVM (WorkManager, the local store, the event bus) are dropped
     * first, as a new process would not have them.
     */
    public static AppMain start(Map<String, Object> settings) throws Exception {
        for (String field : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            setStatic(WorkManagerImpl.class, field, null);
        }
        setStatic(LocalDatabase.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        File prefsDir = new File(RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.garvotro.yallashoot-dataDir").toFile(), "shared_prefs");
        prefsDir.mkdirs();
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            Object value = entry.getValue();
            String type = value instanceof Boolean ? "boolean" : value instanceof Integer ? "int"
                    : value instanceof Float ? "float" : null;
            if (type == null) {
                xml.append("  <string name=\"").append(entry.getKey()).append("\">").append(value).append("</string>\n");
            } else {
                xml.append("  <").append(type).append(" name=\"").append(entry.getKey()).append("\" value=\"")
                        .append(value).append("\" />\n");
            }
        }
        xml.append("</map>\n");
        Files.write(new File(prefsDir, SharedPreferencesHelper.PREFERENCES_NAME + ".xml").toPath(),
                xml.toString().getBytes(StandardCharsets.UTF_8));
        return (AppMain) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the app after its first start (servers at [server], first-run tutorial seen) and
     * launches the launcher activity as the host does, with this intent's extras and data if
     * given; the main thread then runs until the home screen's list has answered or failed.
     */
    public static MainActivity launchMain(String server, Intent intent) throws Exception {
        return launch(server, intent).get();
    }

    /** As launchMain, with the host's controller of the activity (to recreate it as the system does). */
    public static ActivityController<MainActivity> launch(String server, Intent intent) throws Exception {
        Map<String, Object> settings = afterFirstStart(server);
        settings.put("firstTimeworldcup", false);
        start(settings);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (intent != null) {
            launch.putExtras(intent).setData(intent.getData());
        }
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, launch).setup();
        run(1500);
        return host;
    }

    /** Runs the main thread for [millis] of its clock, giving the network threads time to answer. */
    public static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs the main thread until the activity shows [text], for at most 20 s. */
    public static void awaitText(MainActivity activity, String text) throws Exception {
        long end = System.currentTimeMillis() + 20_000L;
        while (visibleTexts(activity.getWindow().getDecorView()).stream().noneMatch(t -> t.contains(text))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" not shown; shown: " + visibleTexts(activity.getWindow().getDecorView()));
            }
            run(100);
        }
    }

    /** The screen on top of R.id.frame_main (Glide's and the banner's fragments aside). */
    public static Fragment topScreen(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getId() == R.id.frame_main) {
                return fragment;
            }
        }
        return null;
    }

    /** The texts of the shown views under [view], in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectVisibleTexts(view, texts);
        return texts;
    }

    private static void collectVisibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main thread's tasks until [done] holds, for at most [seconds]. */
    public static void await(int seconds, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done in " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Binds a widget of this receiver on the host, sends the host's update broadcast and waits, as
     * a launcher does, until the widget is shown (so its Glance session runs before the test goes
     * on). A data Uri, which no widget filter takes, keeps the broadcast to the one receiver.
     */
    public static void placeWidget(Context context, Class<?> receiver, int id) {
        ComponentName component = new ComponentName(context, receiver);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        info.minWidth = 300;
        info.minHeight = 200;
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(id, info);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:" + id))
                .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        awaitWidgetShows(context, id, "");
    }

    /** The texts the host shows for this widget, in layout order. */
    public static List<String> widgetTexts(Context context, int id) {
        List<String> texts = new ArrayList<>();
        collectTexts(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs the main thread, its clock moving on as the host's would (Glance's session waits on it),
     * until the widget shows [text], for at most 30 s.
     */
    public static void awaitWidgetShows(Context context, int id, String text) {
        long end = System.currentTimeMillis() + 30_000L;
        while (widgetTexts(context, id).stream().noneMatch(shown -> shown.contains(text))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("widget " + id + " shows " + widgetTexts(context, id) + ", not \"" + text + "\"");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Gives the device a connected network (Wi-Fi reaching the internet), as a phone has; the
     * host's active network lacks the internet capability, so the app takes it as offline.
     */
    public static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
