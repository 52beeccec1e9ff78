/*
 * Opens the team, league and player profiles from a launched MainActivity and reads the matches
 * list inside the top screen through ListRows.in and ListRows.of. The league test also taps the
 * paging rows: each tap appends one more match and drops its paging row, so no further page
 * follows. Match 112 lands in a different place depending on the current hour, so rowsWith112
 * requires it to be present and removes it before the comparison.
 */
package com.garvotro.yallashoot.screens.matches;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The matches lists of a team (fromType 1), a league (2) and a player (3), in their profiles,
 * opened from the app's start: coming matches (section #2, paged by "more7") and finished ones
 * (#3, paged by "more8"), the first page of each from the profile's answer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class ProfileMatchesTest {

    /**
     * Started once before the tests and stopped after them; every test launches with its url.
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

    /** The rows of the list in the screen on top; match 112 (kick-off 15 h after the stand-in's start) must be among them, its place varies. */
    private static List<String> rowsWith112(MainActivity activity) {
        // ListRows.in takes the first MatchesFragment among the top screen's child fragments and
        // fails if there is none.
        List<String> rows = ListRows.of(ListRows.in(AppHost.topScreen(activity)));
        // remove returns false when 112 is missing, and the rows are then printed as the failure
        // message.
        assertTrue(rows.toString(), rows.remove("112"));
        return rows;
    }

    @Test
    public void teamProfileListsTheTeamsMatches() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        // The team profile is opened through the activity's own call rather than a tap; the 1500
        // ms run covers the profile's request.
        activity.openTeamProfile(new TeamObject(1, "الأهلي", "Al Ahly", "", 1, 0, 0, 0, 1, 1), null, null, false);
        AppHost.run(1500);
        // The team list has no #1 section and no more8 row; only its coming section offers another
        // page.
        assertEquals(asList("#2", "104", "110", "more7", "#3", "101", "111"), rowsWith112(activity));
    }

    @Test
    public void leagueProfileListsTheLeaguesMatchesAndPagesInMoreUntilTheServerHasNoMore() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        activity.openLeagueProfile("2", 1, 1, "الدوري السعودي", "Saudi Pro League", "", 0, null, null);
        AppHost.run(1500);
        MatchesFragment list = ListRows.in(AppHost.topScreen(activity));
        // Only the league list starts with a #1 section, here holding 102, and it shows both
        // paging rows.
        assertEquals(asList("#1", "102", "#2", "109", "117", "more7", "#3", "106", "114", "116", "more8"),
                ListRows.of(list));

        // The more7 tap appends coming match 120 and no new more7 row appears, so the server
        // reported no further coming page.
        ListRows.row(list, "more7").performClick();
        AppHost.run(1000);
        assertEquals(asList("#1", "102", "#2", "109", "117", "120", "#3", "106", "114", "116", "more8"),
                ListRows.of(list));
        // The more8 tap works the same way for finished matches, appending 121 where more8 stood.
        ListRows.row(list, "more8").performClick();
        AppHost.run(1000);
        assertEquals(asList("#1", "102", "#2", "109", "117", "120", "#3", "106", "114", "116", "121"),
                ListRows.of(list));
    }

    @Test
    public void playerProfileListsTheMatchesOfThePlayersClubAndNationalTeam() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        activity.openPlayerProfile(new OrderPlayersDetailsObject(12, "إمام عاشور", ""), null, null);
        AppHost.run(1500);
        // The player profile's tab strip; the child at index 1 is the matches tab, as the tab
        // titles checked in PlayersTest put matches second.
        RecyclerView tabs = AppHost.topScreen(activity).getView().findViewById(R.id.recycler_tabs);
        tabs.getChildAt(1).performClick();
        AppHost.run(500);
        // The player's list shows no #1 section but offers both more7 and more8.
        assertEquals(asList("#2", "103", "104", "more7", "#3", "101", "105", "115", "more8"), rowsWith112(activity));
    }
}
