/*
 * Drives the home screen's list of the day's matches end to end under Robolectric, against one
 * StubServer started for the whole class. Each test launches MainActivity, lets queued work finish
 * through AppHost.run, then reads the list fragment found by its tag through ListRows. The helpers
 * step the day forward with the home's right arrow, reload the list by reapplying an order in the
 * filter dialog, and drop match 112, whose day depends on the clock. The tests cover league
 * grouping, the order modes, favourite teams and hidden leagues in the local store, empty and far
 * days, and a failed connection.
 */
package com.garvotro.yallashoot.screens.matches;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;
import java.util.List;

/** The home's list of the day's matches (MatchesFragment, fromType 4), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class HomeMatchesTest {

    /**
     * Started before the first test and stopped after the last, so every test launched with its
     * url reads the same answers.
     */
    private static StubServer server;
    /**
     * Assigned by each test's launch; list(), rows(), nextDays and orderBy all read it, so a test
     * must launch before calling any of them.
     */
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Looked up anew on each call, so it returns whatever fragment the manager holds under that
     * tag at that moment; if none carries the tag the result is null and callers fail on first
     * use.
     */
    private MatchesFragment list() {
        return (MatchesFragment) activity.getSupportFragmentManager().findFragmentByTag(MatchesFragment.TAG + "4");
    }

    /** The rows shown, without match 112: it kicks off 15 h after the stand-in started, today or tomorrow. */
    private List<String> rows() {
        // ListRows.of builds a new ArrayList, so removing from it leaves the adapter's data
        // untouched.
        List<String> rows = ListRows.of(list());
        // remove(Object) drops the first equal entry and does nothing when 112 is absent, so the
        // helper works whichever day that match falls on.
        rows.remove("112");
        return rows;
    }

    private void nextDays(int days) throws Exception {
        for (int i = 0; i < days; i++) {
            // Clicks are spaced by an 800 ms run so the new day's request and rebinding finish
            // before the next click.
            activity.findViewById(R.id.imgview_right_main).performClick();
            AppHost.run(800);
        }
    }

    /** Picks an order in the home's filter dialog and applies it (the list reloads). */
    private void orderBy(int button) throws Exception {
        // The dialog is hosted as a child fragment of the top screen under the tag match_order;
        // the 300 ms run lets it be added before the lookup below.
        activity.findViewById(R.id.btn_filter).performClick();
        AppHost.run(300);
        DialogFragment dialog = (DialogFragment) AppHost.topScreen(activity).getChildFragmentManager()
                .findFragmentByTag("match_order");
        // The radio button is checked before apply is pressed; the 1000 ms run then covers the
        // reload before any rows are read.
        dialog.getDialog().findViewById(button).performClick();
        dialog.getDialog().findViewById(R.id.btn_order_apply).performClick();
        AppHost.run(1000);
    }

    @Test
    public void homeListsTheDaysMatchesByLeagueAnotherDaysAndATapOpensTheMatch() throws Exception {
        // The null second argument launches with no notification or link intent.
        activity = AppHost.launchMain(server.url(), null);
        // The expected ids follow the league headers checked next, not numeric order.
        assertEquals(asList("104", "101", "102", "103"), rows());
        assertEquals(asList("الدوري المصري", "الدوري السعودي", "كأس العرب"), ListRows.headers(list()));

        // One day ahead holds two matches, with 109 listed before 108.
        nextDays(1);
        assertEquals(asList("109", "108"), rows());

        // ListRows.row maps the word 108 to its place among the non-null rows, so the click lands
        // on that match's view.
        ListRows.row(list(), "108").performClick();
        AppHost.run(1000);
        Fragment top = AppHost.topScreen(activity);
        assertTrue(top instanceof MatchProfileActivity);
        // The tapped match's id reaches the profile as the extra_live_id argument.
        assertEquals(108, top.getArguments().getInt("extra_live_id"));
    }

    @Test
    public void orderDialogSortsTheDayByStatusAndTimeOrByImportance() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        // Each section is a "#n" title row followed by its matches: #1 holds 102, #2 holds 103 and
        // 104, #3 holds 101.
        orderBy(R.id.radio_sort_time);
        // Sections: playing now, coming, finished.
        assertEquals(asList("#1", "102", "#2", "103", "104", "#3", "101"), rows());

        orderBy(R.id.radio_sort_importance);
        // The chosen order is stored in the fragment's preferences; importance reads back as sort
        // type 3.
        assertEquals(3, list().preferences.getMatchesSortType());
        // No "#n" rows appear in this order: the matches are grouped under the two headers checked
        // next instead.
        assertEquals(asList("102", "103", "101", "104"), rows());
        assertEquals(asList("أهم المباريات", "مباريات أخرى"), ListRows.headers(list()));
    }

    @Test
    public void favouriteTeamsAndHiddenLeaguesOfTheLocalStoreFilterTheDay() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        MatchesFragment list = list();
        // With no favourite team stored, the favourites order leaves the day empty and shows the
        // empty state with its favourites message.
        orderBy(R.id.radio_sort_favorites);
        assertTrue(rows().isEmpty());
        assertEquals(View.VISIBLE, list.emptyStateLayout.getVisibility());
        assertEquals(activity.getString(R.string.no_matches_for_your_favorite_teams_you_can_control_the_leagues_order_from),
                list.emptyMessageText.getText().toString());

        // Stores team 7 directly through the follow manager's DAO; the list only reflects it after
        // the next reload, hence the order reapplied below.
        list.followManager.getTeamListDao().save(Collections.singletonList(
                new TeamObject(7, "بيراميدز", "Pyramids", "", 1, 0, 1, 0, 1, 1)), true);
        orderBy(R.id.radio_sort_favorites);
        // With team 7 stored as a favourite, only match 104 is left.
        assertEquals(asList("104"), rows());

        // Unfollowing league 2 and reloading by league drops 102 from the earlier 104, 101, 102,
        // 103.
        list.followManager.setLeagueFollowed(new LeagueNotFollowingObject(2, "", ""), false);
        orderBy(R.id.radio_sort_league);
        assertEquals(asList("104", "101", "103"), rows());

        list.followManager.setLeagueFollowed(new LeagueNotFollowingObject(1, "", ""), false);
        list.followManager.setLeagueFollowed(new LeagueNotFollowingObject(3, "", ""), false);
        orderBy(R.id.radio_sort_league);
        // Reads ListRows.of directly rather than rows(), so the check also proves that 112 is
        // absent.
        assertTrue(ListRows.of(list).isEmpty());
        assertEquals(View.VISIBLE, list.emptyStateLayout.getVisibility());
        // The empty state's action button opens the screen of leagues not followed.
        list.actionButton.performClick();
        AppHost.run(500);
        assertTrue(AppHost.topScreen(activity) instanceof LeaguesNotFollowingActivity);
    }

    @Test
    public void aDayWithoutMatchesShowsTheEmptyStateAndOneFarFromAnyShowsTheNews() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        // Five days ahead has no matches, but the news panel stays hidden and the no-data text
        // shows instead.
        nextDays(5);
        assertTrue(rows().isEmpty());
        assertEquals(View.VISIBLE, list().noDataText.getVisibility());
        assertEquals(View.GONE, list().news_container.getVisibility());

        // Three more days, eight in all, brings the news panel up, and its first title is awaited.
        nextDays(3);
        assertEquals(View.VISIBLE, list().news_container.getVisibility());
        AppHost.awaitText(activity, "الأهلي يفوز على الزمالك في القمة");
    }

    @Test
    public void anErrorAnswerShowsTheNoConnectionView() throws Exception {
        // With NO_SERVER the request gets no answer, so the list stays empty and the no-connection
        // layout shows.
        activity = AppHost.launchMain(AppHost.NO_SERVER, null);
        assertTrue(ListRows.of(list()).isEmpty());
        assertEquals(View.VISIBLE, list().noInternetLayout.getVisibility());
    }
}
