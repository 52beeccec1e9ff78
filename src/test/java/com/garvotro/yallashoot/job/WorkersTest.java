/*
 * Runs the app's WorkManager workers end to end under Robolectric and checks what they leave
 * behind: notifications, preferences, database rows and follow-up work. start() lays each test's
 * settings over the state that AppHost.afterFirstStart gives for an app with no server. runToEnd
 * and AppHost.await poll WorkManager, or a condition, until the expected state is reached. The
 * tests cover the match reminder, the time-zone check, the monthly topic move and the match
 * checker, which runs against a StubServer.
 */
package com.garvotro.yallashoot.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.database.LeagueEntity;
import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.utility.AppMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Each worker run through WorkManager with the app's Dagger worker factory. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkersTest {

    /**
     * Set by start(), which every test calls before touching the app.
     */
    private AppMain app;
    private SharedPreferencesHelper prefs;

    /** Starts the app after its first start, with these settings over that state. */
    private void start(Map<String, Object> settings) throws Exception {
        // putAll runs after the first-start map is built, so any key a test passes replaces the
        // value it would have had.
        Map<String, Object> all = AppHost.afterFirstStart(AppHost.NO_SERVER);
        all.putAll(settings);
        app = AppHost.start(all);
        prefs = app.getSharedPreferencesHelper();
    }

    private void runToEnd(UUID id) throws Exception {
        // Waits through AppHost.await with a limit of 30 until the request is finished (succeeded,
        // failed or cancelled). It then requires SUCCEEDED, so a worker that fails or is cancelled
        // fails the test here rather than at a later assertion.
        AppHost.await(30, () -> WorkManager.getInstance(app).getWorkInfoById(id).get().getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(id).get().getState());
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String inMinutes(int minutes) {
        // Formats the current time plus the given minutes in the app's DATE_TIME_FORMAT with
        // Locale.US; 120 gives the wall time two hours ahead. The 60_000L makes the product a
        // long.
        return new SimpleDateFormat(AppMethods.DATE_TIME_FORMAT, Locale.US)
                .format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private UUID enqueueReminder(int minutesToMatch) {
        // The team names each carry an outer space ("Al Ahly ", " Zamalek"), and team1_is_national
        // is 0; the first test expects each name to appear followed by ") " in the text.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MatchNotificationReminderWorker.class)
                .setInputData(new Data.Builder().putString("team1", "Al Ahly ").putInt("team1_is_national", 0)
                        .putString("team2", " Zamalek").putString("extra_match_time", inMinutes(minutesToMatch))
                        .putInt("extra_live_id", 77).build())
                .build();
        WorkManager.getInstance(app).enqueue(request);
        // The request id is what runToEnd polls.
        return request.getId();
    }

    @Test
    public void reminderOpensTheMatchForAMatchMoreThanHalfAnHourAway() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("matchRemindEnable", true);
        start(settings);
        // A match 120 minutes away, well past the half-hour mark, must be announced.
        runToEnd(enqueueReminder(120));

        Notification notification = notifications().get(0);
        // The title is the yalla_shoot_reminder string, and tapping must open destination 3 with
        // live id 77. The worker must also record reminderShown as true.
        assertEquals(app.getString(R.string.yalla_shoot_reminder), notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Al Ahly) ") && text.contains("Zamalek) "));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(3, tap.getIntExtra("extra_destination_id", 0));
        assertEquals(77, tap.getIntExtra("extra_live_id", 0));
        assertTrue(prefs.sharedPreferences.getBoolean("reminderShown", false));
    }

    @Test
    public void reminderStaysQuietTooCloseToKickOffOrWhenRemindersAreOff() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("matchRemindEnable", true);
        start(settings);
        // Both runs must still end SUCCEEDED, because runToEnd requires it: one for a match 20
        // minutes away, one after reminders are turned off. A quiet worker ends normally and posts
        // nothing.
        runToEnd(enqueueReminder(20));
        prefs.editor.putBoolean("matchRemindEnable", false).commit();
        runToEnd(enqueueReminder(120));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void timeZoneCheckFollowsTheDeviceUnlessTheUserChoseAZone() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        // A stored offset of 5.5 that differs from the device's. The await below expects it to
        // become 0, the device's offset in this run.
        settings.put("timeZoneOffset", 5.5f);
        start(settings);
        WorkManagerEnqueueHelper helper = new WorkManagerEnqueueHelper(app);
        helper.enqueueTimeZoneCheck(false);
        AppHost.await(30, () -> prefs.savedTimeZoneOffset() == 0f);
        // The change is announced by exactly one notification titled edit_match_time.
        AppHost.await(30, () -> notifications().size() == 1);
        assertEquals(app.getString(R.string.edit_match_time),
                notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Then the push topic of the new offset.
        AppHost.await(30, () -> "timezone_0.0".equals(prefs.sharedPreferences.getString("timeZoneTopic", null)));

        // A zone of the user's own: nothing changes, and the check comes again later.
        prefs.editor.putString("selectedTimeZone", "Asia/Dubai").putFloat("timeZoneOffset", 4f).commit();
        // With selectedTimeZone set, this second run must leave the offset at 4 and post nothing
        // new.
        helper.enqueueTimeZoneCheck(false);
        AppHost.await(30, () -> {
            List<WorkInfo> infos = WorkManager.getInstance(app)
                    .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.TIME_ZONE_CHECK).get();
            // Two SUCCEEDED entries (the first check and this one) plus an ENQUEUED one under the
            // same unique name show that the check queued its next run.
            return infos.stream().filter(i -> i.getState() == WorkInfo.State.SUCCEEDED).count() == 2
                    && infos.stream().anyMatch(i -> i.getState() == WorkInfo.State.ENQUEUED);
        });
        assertEquals(4f, prefs.savedTimeZoneOffset(), 0f);
        assertEquals(1, notifications().size());
    }

    @Test
    public void monthTopicMovesEachFavouriteTeamToThisMonth() throws Exception {
        start(new HashMap<>());
        // Two favourites, one with no topic and one with an older topic value, plus a team marked
        // is_fav 0, which must be left alone.
        TeamEntity fresh = team(1, null);
        TeamEntity lastMonth = team(2, "1_2000");
        TeamEntity notMine = team(3, null);
        notMine.is_fav = 0;
        LocalDatabase.getInstance(app).teamListDao().insertIfAbsent(java.util.Arrays.asList(fresh, lastMonth, notMine));

        // The month-topic work finishes once getTopicMonthYear equals the current month id from
        // AppMethods.
        new WorkManagerEnqueueHelper(app).enqueue(false);
        String month = new AppMethods(app).getCurrentMonthIdYear();
        AppHost.await(30, () -> month.equals(prefs.getTopicMonthYear()));

        // Both favourites now carry the current month whatever they held before; the non-favourite
        // keeps its null topic.
        assertEquals(month, LocalDatabase.getInstance(app).teamListDao().find(1).topic);
        assertEquals(month, LocalDatabase.getInstance(app).teamListDao().find(2).topic);
        assertNull(LocalDatabase.getInstance(app).teamListDao().find(3).topic);
        // The next move is put a day on.
        AppHost.await(30, () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MONTH_TOPICS).get().size() == 2);
    }

    @Test
    public void monthTopicWithoutFavouriteTeamsSucceedsAndWaitsForTeams() throws Exception {
        start(new HashMap<>());
        // With no favourite teams the first MONTH_TOPICS run still succeeds, but the stored month
        // stays "", so the month is not recorded as done.
        new WorkManagerEnqueueHelper(app).enqueue(false);
        AppHost.await(30, () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MONTH_TOPICS).get().get(0).getState()
                == WorkInfo.State.SUCCEEDED);
        assertEquals("", prefs.getTopicMonthYear());
    }

    @Test
    public void matchCheckerRemindsOfFavouriteTeamsMatchesInFollowedLeaguesOnly() throws Exception {
        // The server is stopped in the finally block, so a failing assertion does not leave it
        // running for later tests.
        StubServer server = StubServer.start();
        try {
            Map<String, Object> settings = new HashMap<>();
            settings.put("main_url", server.url());
            start(settings);
            LocalDatabase store = LocalDatabase.getInstance(app);
            // Match 112 (team 2 against the user's team 1, league 1) starts 15 hours after the
            // server did: inside the 12-23 hour window.
            store.teamListDao().insertIfAbsent(Collections.singletonList(team(1, null)));
            // League 1 is first stored as not followed, so the first check must schedule nothing
            // for match 112.
            LeagueEntity league = new LeagueEntity();
            league.dep_id = 1;
            league.followed = 0;
            store.leagueDao().upsert(league);
            WorkManagerEnqueueHelper helper = new WorkManagerEnqueueHelper(app);

            helper.enqueueMatchChecker(true);
            // A non-empty last check time shows the first run has finished before the reminders
            // are inspected.
            AppHost.await(30, () -> !prefs.lastReminderCheckTime().isEmpty());
            assertTrue(reminders(112).isEmpty());

            // Upserting the same dep_id with followed = 1 replaces the league row, and then the
            // two-argument overload runs the checker again.
            league.followed = 1;
            store.leagueDao().upsert(league);
            helper.enqueueMatchChecker(true, true);
            AppHost.await(30, () -> reminders(112).size() == 1);
            // The reminder is ENQUEUED: scheduled for the match, not run yet.
            assertEquals(WorkInfo.State.ENQUEUED, reminders(112).get(0).getState());
        } finally {
            server.stop();
        }
    }

    @Test
    public void matchCheckerWithoutServerKeepsTheLastCheckTimeAndComesAgain() throws Exception {
        // With no server the run still succeeds, leaves the last check time as "" and queues
        // another run under MATCH_CHECKER.
        start(new HashMap<>());
        new WorkManagerEnqueueHelper(app).enqueueMatchChecker(true);
        AppHost.await(30, () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MATCH_CHECKER).get().stream()
                .anyMatch(i -> i.getState() == WorkInfo.State.SUCCEEDED));
        assertEquals("", prefs.lastReminderCheckTime());
        AppHost.await(30, () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MATCH_CHECKER).get().stream()
                .anyMatch(i -> i.getState() == WorkInfo.State.ENQUEUED));
    }

    private List<WorkInfo> reminders(int liveId) throws Exception {
        // Reminders are unique work named "match_id_" plus the live id, e.g. match_id_112.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("match_id_" + liveId).get();
    }

    /**
     * Builds a favourite team (is_fav 1) named "Team " plus its id, with the given topic, which
     * may be null.
     */
    private static TeamEntity team(int id, String topic) {
        TeamEntity team = new TeamEntity();
        team.team_id = id;
        team.team_name_en = "Team " + id;
        team.is_fav = 1;
        team.topic = topic;
        return team;
    }
}
