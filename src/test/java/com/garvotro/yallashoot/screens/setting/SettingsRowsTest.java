/*
 * Drives the settings rows whose effects land outside the settings screen and checks where each
 * one ends up. Each test opens the settings from the drawer through the shared base, taps a row or
 * switch, then reads the outcome from WorkManager's unique work, the started system intent, the
 * notification channel, the fragment stack or the preferences helper. Asynchronous results are
 * polled with AppHost.await or given fixed main-thread time with AppHost.run before the assertions
 * read them.
 */
package com.garvotro.yallashoot.screens.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.job.MatchNotificationReminderWorker;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.AppMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The settings' rows that hand on to WorkManager, the phone's settings and other screens. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsRowsTest extends SettingsBase {

    /**
     * Counts the work under the match-checker unique name that has not finished yet, plus any in
     * the state also. A null also counts only unfinished work; SUCCEEDED adds checks that already
     * ran. For example, one immediate check that succeeded and one follow-up still queued give 2.
     */
    private int pendingMatchChecks(WorkInfo.State also) throws Exception {
        int count = 0;
        for (WorkInfo info : WorkManager.getInstance(activity).getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MATCH_CHECKER).get()) {
            count += !info.getState().isFinished() || info.getState() == also ? 1 : 0;
        }
        return count;
    }

    @Test
    public void matchReminderSwitchPutsTheMatchCheckerInWorkManagerAndTakesItOut() throws Exception {
        SettingActivity settings = openFromDrawer();
        // Nothing is scheduled before the switch is first turned on, so both counts later in the
        // test start from zero.
        assertEquals(0, pendingMatchChecks(null));
        settings.matchRemindSwitch.performClick();
        assertTrue(prefs().sharedPreferences.getBoolean("matchRemindEnable", false));
        // the check at once has run and the next one waits
        AppHost.await(30, () -> pendingMatchChecks(WorkInfo.State.SUCCEEDED) == 2);
        settings.matchRemindSwitch.performClick();
        assertFalse(prefs().sharedPreferences.getBoolean("matchRemindEnable", true));
        // Cancelled work counts as finished, so this waits until turning the switch off has left
        // no live match check.
        AppHost.await(30, () -> pendingMatchChecks(null) == 0);
    }

    @Test
    public void notificationsRowSetsTheAppsSoundsWhichAReminderThenPlays() throws Exception {
        SettingActivity settings = openFromDrawer();
        // The row leaves the app: the next started activity is the system page for this package's
        // notification settings, not an app screen.
        settings.notificationsLayout.performClick();
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(activity.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The flag is committed before the worker is enqueued, so the reminder runs with reminders
        // enabled.
        prefs().editor.putBoolean("matchRemindEnable", true).commit();
        // The kick-off is formatted with the app's own date-time pattern in Locale.US, two hours
        // (120 × 60,000 ms) ahead, so the match lies in the future when the worker reads it.
        String inTwoHours = new SimpleDateFormat(AppMethods.DATE_TIME_FORMAT, Locale.US)
                .format(new Date(System.currentTimeMillis() + 120 * 60_000L));
        WorkManager.getInstance(activity).enqueue(new OneTimeWorkRequest.Builder(MatchNotificationReminderWorker.class)
                .setInputData(new Data.Builder().putString("team1", "Al Ahly").putString("team2", "Zamalek")
                        .putString("extra_match_time", inTwoHours).putInt("extra_live_id", 103).build()).build());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The reminder channel exists only after the worker has run, so this waits for it before
        // its sound is read.
        AppHost.await(30, () -> manager.getNotificationChannel("reminder") != null);
        assertEquals(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/ontimequieter"),
                manager.getNotificationChannel("reminder").getSound());
    }

    @Test
    public void leaguesAndSortRowsOpenTheirScreensAndTheOrderIsKept() throws Exception {
        SettingActivity settings = openFromDrawer();
        settings.notificationLeagueLayout.performClick();
        AppHost.run(1000);
        assertTrue(AppHost.topScreen(activity) instanceof LeaguesNotFollowingActivity);
        activity.onBackPressed();
        AppHost.run(500);

        settings.matchesSortLayout.performClick();
        AppHost.run(300);
        // The sort choice is a dialog fragment under the tag match_order, not a separate screen,
        // so it is looked up in the activity's fragment manager.
        DialogFragment order = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("match_order");
        order.getDialog().findViewById(R.id.radio_sort_importance).performClick();
        order.getDialog().findViewById(R.id.btn_order_apply).performClick();
        // Picking importance and applying it stores 3 as the sort type.
        assertEquals(3, prefs().getMatchesSortType());
    }

    @Test
    public void theFirstStartsTutorialOpensTheSettingsInFirstTimeMode() throws Exception {
        // The stored settings of a finished first start are installed, and the main activity is
        // then built without an intent, so it opens on its home and tutorial.
        AppHost.start(AppHost.afterFirstStart(server.url()));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        activity.tutorialSettingText.performClick();
        AppHost.run(500);
        SettingActivity settings = (SettingActivity) AppHost.topScreen(activity);
        // Opened from the tutorial rather than the drawer, the settings run in first-time mode,
        // and the tutorial overlay stays visible on top of them.
        assertTrue(settings.viewModel.firstTime);
        assertEquals(View.VISIBLE, activity.tutorialContainer.getVisibility());
    }
}
