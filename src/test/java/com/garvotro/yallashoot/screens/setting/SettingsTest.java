/*
 * Checks each settings choice from the tap through to where it acts: the saved preference, the
 * switches shown again, the night mode, the font scale, the language and the server a restarted
 * app uses. Every test opens the settings from the drawer through the base class. Choices that
 * need a fresh main activity are followed either through the activity Robolectric recreated, whose
 * controller is read from the shadow, or through restarted(), which builds the next main activity
 * from the intent the app started. Bottom-sheet lists are answered with choose.
 */
package com.garvotro.yallashoot.screens.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The settings, opened as the app opens them, and where each choice acts. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest extends SettingsBase {

    /** Taps a choice of the bottom sheet shown. */
    private void choose(int position) throws Exception {
        // The bottom sheet must already be showing: the sheet is found by its tag and the row at
        // position among its item views is tapped, then the main thread runs 500 ms for the choice
        // to take effect.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BottomSheetListDialog.TAG);
        ((ViewGroup) sheet.getView().findViewById(R.id.linear_sheet_items)).getChildAt(position).performClick();
        AppHost.run(500);
    }

    @Test
    public void switchesAreKeptAndShownWhenANotificationOpensTheSettings() throws Exception {
        SettingActivity settings = openFromDrawer();
        // Opened from the drawer, the settings are not in first-time mode, and the tutorial
        // overlay stays hidden.
        assertFalse(settings.viewModel.firstTime);
        assertEquals(View.GONE, activity.tutorialContainer.getVisibility());
        // A nonzero user id is stored before the comments switch is tapped, because the switch
        // only shows as on for a signed-in user, as the guest check at the end of the test
        // confirms.
        prefs().editor.putInt("userId", 5).commit();
        assertFalse(settings.muteNightModeSwitch.isChecked() || settings.hideCommentsSwitch.isChecked());
        settings.muteNightModeSwitch.performClick();
        settings.hideCommentsSwitch.performClick();
        assertTrue(prefs().sharedPreferences.getBoolean("notificationMuteNightMode", false));
        assertTrue(prefs().isHideComments(true));

        // a notification's tap (destination 5) opens them again
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(activity, MainActivity.class).putExtra("extra_destination_id", 5)).setup().get();
        // The new main activity routes destination 5 to the settings, which read the two stored
        // switches back on.
        AppHost.run(1500);
        settings = (SettingActivity) AppHost.topScreen(activity);
        assertTrue(settings.muteNightModeSwitch.isChecked() && settings.hideCommentsSwitch.isChecked());
        // a guest's comments are never hidden
        prefs().editor.putInt("userId", 0).commit();
        // With user id 0, reapplying the stored values shows the comments switch off even though
        // the preference still holds true.
        settings.updateSwitches();
        assertFalse(settings.hideCommentsSwitch.isChecked());
    }

    @Test
    public void darkModeSwitchRedrawsTheScreensInNightModeAndBack() throws Exception {
        SettingActivity settings = openFromDrawer();
        // The loop turns dark mode on and then off, checking the same things in each direction.
        for (boolean dark : new boolean[]{true, false}) {
            settings.darkModeSwitch.performClick();
            AppHost.run(500);
            assertEquals(dark, prefs().isDarkModeEnabled());
            assertEquals(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            // Switching night mode recreates the main activity, so the new instance is taken from
            // the controller held by the old activity's shadow; views from the old instance would
            // be stale.
            ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
            activity = (MainActivity) controller.get();
            // Only the night bits of uiMode are compared, so other configuration bits do not
            // affect the check.
            assertEquals(dark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO,
                    activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            // The settings screen is fetched again from the recreated activity, since the old
            // fragment belonged to the destroyed one.
            settings = (SettingActivity) AppHost.topScreen(activity);
            assertEquals(dark, settings.darkModeSwitch.isChecked());
        }
    }

    @Test
    public void theHomeRebuiltInDarkModeListsTheDaysMatches() throws Exception {
        openFromDrawer().darkModeSwitch.performClick();
        AppHost.run(500);
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        // As in the dark-mode test, the recreated main activity replaces the old reference before
        // the back press pops the settings.
        activity = (MainActivity) controller.get();
        activity.onBackPressed();
        AppHost.run(1500);
        // The home list is the matches fragment stored under its tag followed by 4; after the
        // rebuild it must still show the day's rows.
        MatchesFragment home = (MatchesFragment) activity.getSupportFragmentManager().findFragmentByTag(MatchesFragment.TAG + "4");
        assertTrue(AppHost.visibleTexts(home.getView()).contains("الزمالك"));
    }

    @Test
    public void aLargerFontIsKeptAndTheAppStartsAgainOnTheSettingsInIt() throws Exception {
        SettingActivity settings = openFromDrawer();
        // The size is read before any change so the scaled size can be compared with it after the
        // restart.
        float size = settings.selectedTimeZoneText.getTextSize();
        settings.fontSizeLayout.performClick();
        AppHost.run(500);
        // The font choice opens as the top fragment, and its largest option stores a scale of 1.3.
        AppHost.topScreen(activity).getView().findViewById(R.id.radio_font_largest).performClick();
        assertEquals(1.3f, prefs().sharedPreferences.getFloat("fontScale", 1f), 0f);
        activity.onBackPressed();
        AppHost.run(500);

        settings = (SettingActivity) AppHost.topScreen(restarted());
        // After the restart the same text is 1.3 times larger; for example a 14 px text must
        // become 18.2 px, within 0.01.
        assertEquals(size * 1.3f, settings.selectedTimeZoneText.getTextSize(), 0.01f);
    }

    @Test
    public void aLanguageChosenOnTheSettingsRestartsTheAppOnThemInIt() throws Exception {
        SettingActivity settings = openFromDrawer();
        settings.languageLayout.performClick();
        AppHost.run(500);
        // The first language in the sheet is English, and the app's locale helper reports it at
        // once, before the restart.
        choose(0);
        assertEquals("en", activity.localeHelper.getLanguage());
        Fragment top = AppHost.topScreen(restarted());
        assertTrue(top instanceof SettingActivity);
        // The restarted app opens on the settings again, and their title now appears in English.
        assertTrue(AppHost.visibleTexts(top.getView()).contains("Settings"));
    }

    @Test
    public void theSecondServerChosenServesTheRestartedApp() throws Exception {
        SettingActivity settings = openFromDrawer();
        // The second server's address is set to one where no server answers, so choosing it shows
        // up as the no-connection view after the restart.
        prefs().editor.putString("secondary_url", AppHost.NO_SERVER).commit();
        settings.providerLayout.performClick();
        AppHost.run(500);
        choose(1);
        // The sheet's second choice is stored as server 2; the getInt default of 1 would also fail
        // this check if nothing had been stored.
        assertEquals(2, prefs().sharedPreferences.getInt("selected_server", 1));
        assertTrue(AppHost.topScreen(restarted()) instanceof SettingActivity);
        MatchesFragment home = (MatchesFragment) activity.getSupportFragmentManager().findFragmentByTag(MatchesFragment.TAG + "4");
        // The home of the restarted app tried the second address and shows its no-connection view.
        assertEquals(View.VISIBLE, home.noInternetLayout.getVisibility());
    }
}
