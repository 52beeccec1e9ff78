/*
 * Checks the drawer of the main window: each menu item opens its screen, the language and server
 * sheets store their choice and restart the window, back closes the drawer before popping screens,
 * and logging out is blocked within a time window. One stub server serves the whole class, and
 * each test launches its own MainActivity against it. The tap helper returns the top screen's tag
 * followed by its visible texts, and tests match on that string. Sign-in and block state are
 * written straight into the shared preferences the activity reads.
 */
package com.garvotro.yallashoot.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's items, its language and server sheets, logging out and back, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DrawerTest {

    /**
     * Static, so it is started once before all tests and stopped after the last one.
     */
    private static StubServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Taps the drawer's item and returns the screen then on top, with its texts. */
    private String tap(int item) throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        AppHost.run(800);
        Fragment top = AppHost.topScreen(activity);
        // The tag followed by the texts lets one string check both which screen opened and what it
        // shows.
        return top.getTag() + " " + AppHost.visibleTexts(top.requireView());
    }

    private SharedPreferencesHelper prefs() {
        return activity.sharedPreferences;
    }

    private void signIn() {
        // commit writes synchronously, so the next tap already sees the signed-in user.
        prefs().editor.putInt("userId", 7).putString("userName", "سارة").putString("userEmail", "sara@example.com").commit();
    }

    /** Taps choice [position] of the sheet on top. */
    private void choose(int position) throws Exception {
        // The sheet is found by its tag, and position indexes the rows of its item container.
        BottomSheetListDialog sheet = (BottomSheetListDialog) activity.getSupportFragmentManager().findFragmentByTag(BottomSheetListDialog.TAG);
        ((ViewGroup) sheet.requireView().findViewById(R.id.linear_sheet_items)).getChildAt(position).performClick();
        AppHost.run(300);
    }

    /** Runs the drawer's frames (its scroll step of each drawing) until its slide has ended. */
    private void slide() throws Exception {
        for (int frame = 0; frame < 10; frame++) {
            // The drawer's slide advances in computeScroll, called here ten times with 100 ms
            // between calls.
            activity.drawerLayout.computeScroll();
            AppHost.run(100);
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        // Before sign-in the profile item opens the login screen; after signIn it opens the
        // account screen showing the stored email.
        assertTrue(tap(R.id.nav_profile).startsWith("LoginActivity10"));
        assertTrue(tap(R.id.nav_news).contains("الأهلي يفوز على الزمالك في القمة"));
        assertTrue(tap(R.id.nav_favorites).startsWith("FavoriteActivity"));
        assertTrue(tap(R.id.nav_standings).startsWith("OrderLeaguesActivity12"));
        assertTrue(tap(R.id.nav_scorers).startsWith("OrderLeaguesActivity13"));
        assertTrue(tap(R.id.nav_notifications).startsWith("NotificationActivity"));
        assertTrue(tap(R.id.nav_settings).startsWith("SettingActivity"));
        assertTrue(tap(R.id.nav_privacy).startsWith("SheetFragment"));
        assertTrue(tap(R.id.nav_about).contains("الإصدار 1.0"));
        assertTrue(tap(R.id.nav_matches).contains("الدوري المصري"));
        signIn();
        String profile = tap(R.id.nav_profile);
        assertTrue(profile, profile.startsWith("AccountInfoFragment") && profile.contains("sara@example.com"));
    }

    @Test
    public void languageAndServerChoicesAreKeptAndRestartTheWindow() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        tap(R.id.nav_language);
        choose(0);
        // Choice 0 stores English, finishes the window and starts a restart intent whose
        // destination id is 1.
        assertEquals("en", activity.localeHelper.getLanguage());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, restart.getIntExtra("extra_destination_id", 0));

        // The window is rebuilt from the restart intent and shows English text once it has loaded.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        AppHost.run(1500);
        AppHost.awaitText(activity, "Not started");

        // The secondary url points at the same stub server, so switching servers still reaches it.
        prefs().editor.putString("secondary_url", server.url()).commit();
        tap(R.id.nav_server);
        choose(1);
        // Choice 1 selects server 2; the read falls back to 1 if nothing was stored.
        assertEquals(2, prefs().sharedPreferences.getInt("selected_server", 1));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_destination_id", 0));
    }

    @Test
    public void backClosesTheDrawerThenPopsTheScreenThenFinishes() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        MainFragment home = (MainFragment) AppHost.topScreen(activity);
        home.hamburgerLayout.performClick();
        slide();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer; the next one pops settings back to the home
        // screen, and only the last finishes the window.
        activity.onBackPressed();
        slide();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(tap(R.id.nav_settings).startsWith("SettingActivity"));
        activity.onBackPressed();
        AppHost.run(300);
        assertEquals(home, AppHost.topScreen(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutIsBlockedWithinTwoDaysOfTheBlockTime() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        MainFragment home = (MainFragment) AppHost.topScreen(activity);
        signIn();
        tap(R.id.nav_profile);
        Fragment profile = AppHost.topScreen(activity);
        // A block time one day before today blocks logout, so no dialog opens; Robolectric clears
        // dialogs between tests, so null means none was shown in this test.
        prefs().editor.putString("blockTime", home.shiftDate(home.dateUtil.getTodayDate(), -1)).commit();
        profile.requireView().findViewById(R.id.btn_logout).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Two days before, the logout asks for confirmation. Confirming clears the user id,
        // returns to the home screen and resets the title to the app's name.
        prefs().editor.putString("blockTime", home.shiftDate(home.dateUtil.getTodayDate(), -2)).commit();
        profile.requireView().findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(500);
        assertEquals(0, prefs().getUserId());
        assertEquals(home, AppHost.topScreen(activity));
        assertEquals(activity.getString(R.string.yalla_shoot), activity.profileTitleText.getText().toString());
    }
}
