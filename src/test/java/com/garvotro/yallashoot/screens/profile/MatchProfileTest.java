/*
 * Robolectric tests of finished match 101 as opened from the home screen, against one StubServer
 * shared by the class. Every test starts through openFromHome and then uses the Screens helpers to
 * switch tabs and tap texts. The checks cover the header, the content of each tab, and lineups
 * that must show again after the pager rebuilds them. They also cover a timeline goal that opens
 * its own screen and returns to the match on back, and a scorer that opens a player profile whose
 * third tab is created only when it is shown.
 */
package com.garvotro.yallashoot.screens.profile;

import static com.garvotro.yallashoot.screens.profile.Screens.assertShows;
import static com.garvotro.yallashoot.screens.profile.Screens.profile;
import static com.garvotro.yallashoot.screens.profile.Screens.tab;
import static com.garvotro.yallashoot.screens.profile.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The home screen's finished match 101 (Al Ahly 2 - 1 Zamalek) opened by a tap on its row. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MatchProfileTest {

    /**
     * Started before the first test and stopped after the last. `openFromHome` reads its URL.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Launches the home screen with no intent and taps the "2 - 1" row, so every test begins on
     * match 101's profile.
     */
    private static MainActivity openFromHome() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        tap(activity.getWindow().getDecorView(), "2 - 1");
        return activity;
    }

    @Test
    public void headerAndEachTabShowTheMatchData() throws Exception {
        MainActivity activity = openFromHome();
        MatchProfileActivity profile = profile(activity);
        assertEquals(101, profile.viewModel.liveId);
        assertShows(profile.motionLayout, "الأهلي", "الزمالك", "2", "1", "نهاية المباراة");
        // The profile builds nine tab titles for this match. This assertion checks the count, and
        // the assertions below check the tabs' content.
        assertEquals(9, profile.tabsController.titles.size());
        assertShows(tab(activity, R.string.timeline), "إمام عاشور", "81`", "صافرة النهاية: فوز الأهلي 2-1");
        assertShows(tab(activity, R.string.details), "الدوري المصري", "الجولة 11", "14:00 (GMT+0)",
                "استاد القاهرة الدولي", "بي إن سبورت 1", "عصام الشوالي", "أون تايم سبورت", "مدحت شلبي");
        assertShows(tab(activity, R.string.lineups), "4-3-3");
        assertShows(tab(activity, R.string.video), "هدف الأهلي الأول أمام الزمالك", "هدف الزمالك أمام الأهلي");
        assertShows(tab(activity, R.string.statistics), "التسديدات", "14", "512");
        assertShows(tab(activity, R.string.the_news), "الأهلي يفوز على الزمالك في القمة");
        assertShows(tab(activity, R.string.standings), "بيراميدز", "23");
        assertShows(tab(activity, R.string.scorers), "وسام أبو علي", "ناصر منسي");
    }

    @Test
    public void theLineupsShowTheLineupEachTimeTheyAreShown() throws Exception {
        MainActivity activity = openFromHome();
        // Opens details and timeline first, so that lineups is reached after page changes and is
        // not the first page the pager makes.
        tab(activity, R.string.details);
        tab(activity, R.string.timeline);
        assertShows(tab(activity, R.string.lineups), "4-3-3", "وسام أبو علي");
        // the pager removes the tab two tabs away and adds it back with a new view model
        tab(activity, R.string.statistics);
        tab(activity, R.string.timeline);
        assertShows(tab(activity, R.string.lineups), "4-3-3", "وسام أبو علي");
    }

    @Test
    public void aTimelineGoalOpensItsDetailsAndBackReturnsToTheMatch() throws Exception {
        MainActivity activity = openFromHome();
        tap(tab(activity, R.string.timeline), "إمام عاشور");
        assertTrue(AppHost.topScreen(activity) instanceof GoalCommentActivity);
        assertShows(AppHost.topScreen(activity).getView(), "إمام عاشور", "81`", "هدف");
        // Back closes the goal screen only, so the profile on top is still match 101.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.run(1500);
        assertEquals(101, profile(activity).viewModel.liveId);
    }

    /**
     * The player profile's scorers tab is its third: the pager has not made it while the first is
     * shown, nor after it was left; the profile loaded again updates its tabs; the tab, opened
     * then, shows the player's leagues.
     */
    @Test
    public void aScorerOpensThePlayerWhoseThirdTabShowsAfterTheProfileLoadsAgain() throws Exception {
        MainActivity activity = openFromHome();
        tap(tab(activity, R.string.scorers), "وسام أبو علي");
        PlayerProfileActivity player = (PlayerProfileActivity) AppHost.topScreen(activity);
        // Index 2 is the third tab. It has not been added while the first tab is showing.
        assertFalse(player.tabManager.fragments.get(2).isAdded());
        View tabs = player.tabManager.tabLayout;
        // Opens the scorers tab and then leaves it for details, before the profile is loaded
        // again.
        tap(tabs, activity.getString(R.string.scorers));
        tap(tabs, activity.getString(R.string.details));
        // Loads the player's profile again. The run below lets the reply update the tabs before
        // scorers is opened once more.
        player.getData();
        AppHost.run(2500);
        tap(tabs, activity.getString(R.string.scorers));
        assertShows(player.tabManager.fragments.get(2).getView(), "الدوري المصري", "ترتيب الهدافين", "وسام أبو علي");
    }
}
