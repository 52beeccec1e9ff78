package com.garvotro.yallashoot.screens.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the stand-in for a settings test class and opens the settings as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class SettingsBase {

    static StubServer server;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Starts the app and opens the settings from the drawer. */
    SettingActivity openFromDrawer() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        AppHost.run(1000);
        return (SettingActivity) AppHost.topScreen(activity);
    }

    SharedPreferencesHelper prefs() {
        return ((AppMain) activity.getApplication()).getSharedPreferencesHelper();
    }

    /** The main window the app started in place of this one (MainActivity.restartActivity). */
    MainActivity restarted() throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppHost.run(1500);
        return activity;
    }
}
