/*
 * Robolectric tests of the search screen, opened with the home's search button, against one
 * StubServer shared by the class. Each test calls `openSearch`, which seeds the stored settings,
 * builds MainActivity, waits for the local store to be seeded, and returns the most-searched page.
 * Each test then types or taps rows and reads the result lists by view id. The last searches are
 * stored under "lastSearch" as one string, with "___" before each term and the newest term last.
 * The tall screen set in @Config keeps every row of a list laid out, because the row helpers read
 * only laid-out children. After each test the activity is ended.
 */
package com.garvotro.yallashoot.screens.search;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.main.search.SearchActivity;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;
import com.varunest.sparkbutton.SparkButton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lib.shared.ui.main.search.results.SearchResultsFragment;

/**
 * Search (SearchActivity) opened with the home's search button: the last searches and the most
 * searched, results as you type, a picked team or player and its full profile.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /**
     * Started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * Set by `openSearch` and ended by `finish`. It stays null if a test fails before the launch.
     */
    private ActivityController<MainActivity> host;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Ends the activity as the host does, so that its screens leave the event bus. */
    @After
    public void finish() {
        // Skips the teardown when the test never launched an activity.
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    /**
     * Opens the same preferences file that SharedPreferencesHelper uses, in private mode (0). This
     * is where the tests read "lastSearch" and the seeding flags.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesHelper.PREFERENCES_NAME, 0);
    }

    /**
     * Starts the app after a first start whose seeding of the local store (the teams shipped with
     * the app, the server's leagues) runs now, with these last searches, and taps the home's
     * search button; answers the page in frame_selected.
     */
    private View openSearch(String url, String lastSearch) throws Exception {
        // Begins from the settings of a finished first start and overrides only the entries below
        // before the app starts with them.
        Map<String, Object> settings = AppHost.afterFirstStart(url);
        // Clearing copy_tema, and copy_league as well when there is a server, makes the seeding
        // run again now. The flags are awaited below.
        settings.put("firstTimeworldcup", false);
        settings.put("copy_tema", false);
        // With AppHost.NO_SERVER no server can supply leagues, so the league flag starts as done.
        // Without that, the wait below could not end.
        settings.put("copy_league", url.equals(AppHost.NO_SERVER));
        settings.put("lastSearch", lastSearch);
        AppHost.start(settings);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        activity = host.get();
        // Waits until both seeding flags are set, so the shipped teams and the server's leagues
        // are in the local store before any search runs.
        AppHost.await(20, () -> prefs().getBoolean("copy_tema", false) && prefs().getBoolean("copy_league", false));
        AppHost.run(1000);
        activity.findViewById(R.id.btn_search).performClick();
        AppHost.run(1500);
        assertTrue(AppHost.topScreen(activity) instanceof SearchActivity);
        return page("SearchMostFragment");
    }

    /**
     * Finds a page by its fragment tag in the activity's support fragment manager. A missing tag
     * fails with a NullPointerException.
     */
    private View page(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Setting the box's text starts the search. The page returned is the results fragment's view.
     */
    private View type(String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_search_league)).setText(keyword);
        AppHost.run(1000);
        return page(SearchResultsFragment.TAG);
    }

    /** The texts of a list's rows (their view textId), as laid out; none when the list is hidden. */
    private static List<String> rows(View page, int list, int textId) {
        RecyclerView recycler = page.findViewById(list);
        List<String> texts = new ArrayList<>();
        // The visibility check is repeated on each step, so a hidden list gives an empty list of
        // texts. Only children that are laid out are read.
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> names(View page, int list) {
        return rows(page, list, R.id.txv_search_item);
    }

    private static void tap(View page, int list, int textId, String text) {
        // A text that is not shown gives index -1. `getChildAt(-1)` then returns null, and the
        // next line fails on it.
        View row = ((RecyclerView) page.findViewById(list)).getChildAt(rows(page, list, textId).indexOf(text));
        View term = row.findViewById(textId);
        (term.hasOnClickListeners() ? term : row).performClick();
    }

    /**
     * Joins the visible texts of each view id in the order given, so a caller can compare one list
     * across several parts of a page.
     */
    private static List<String> texts(View page, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.addAll(AppHost.visibleTexts(page.findViewById(id)));
        }
        return texts;
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchShowsTheLastSearchesNewestFirstAtMostFiveAndTheMostSearched() throws Exception {
        // Six stored terms, newest last. Shown newest first and at most five, they are Zamalek,
        // Ronaldo, Egypt, Salah, Nassr, and Hilal, the oldest, is dropped.
        View most = openSearch(server.url(), "___Hilal___Nassr___Salah___Egypt___Ronaldo___Zamalek");
        assertEquals(asList("Zamalek", "Ronaldo", "Egypt", "Salah", "Nassr"), rows(most, R.id.recycle_last_search, R.id.txv_last_search));
        assertEquals(asList("الأهلي", "النصر", "الزمالك", "مصر", "الهلال"), names(most, R.id.recycle_most_search));
        assertEquals(asList("كريستيانو رونالدو", "محمد صلاح", "أحمد سيد زيزو", "ألكسندر ميتروفيتش"),
                names(most, R.id.recycle_most_player_search));
        assertEquals(asList("الدوري المصري", "الدوري السعودي", "كأس العرب"), names(most, R.id.recycle_most_league_search));

        // removing a term stores the list shown
        RecyclerView last = most.findViewById(R.id.recycle_last_search);
        // Removes row 2 (Egypt). The four rows still shown are stored oldest first, so Hilal,
        // which was not shown, is gone from the stored string as well.
        last.getChildAt(2).findViewById(R.id.txv_last_search_remove).performClick();
        AppHost.run(500);
        assertEquals("___Nassr___Salah___Ronaldo___Zamalek", prefs().getString("lastSearch", ""));

        // a tap on a term searches it again; the keyboard's search key keeps it as the newest
        tap(most, R.id.recycle_last_search, R.id.txv_last_search, "Ronaldo");
        AppHost.run(1000);
        EditText box = activity.findViewById(R.id.edt_search_league);
        assertEquals("Ronaldo", box.getText().toString());
        assertEquals(asList("كريستيانو رونالدو"), names(page(SearchResultsFragment.TAG), R.id.recycle_results_players));
        // The search key moves Ronaldo from the middle of the stored list to its end, which makes
        // it the newest.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("___Nassr___Salah___Zamalek___Ronaldo", prefs().getString("lastSearch", ""));
    }

    @Test
    public void typingListsTheMatchingTeamsPlayersAndLeaguesOrSaysThereAreNone() throws Exception {
        openSearch(server.url(), "");
        // "Al" matches four teams and five players but no league. An empty league list also hides
        // its title.
        View results = type("Al");
        assertEquals(asList("الأهلي", "الزمالك", "الهلال", "النصر"), names(results, R.id.recycle_results_teams));
        assertEquals(asList("ألكسندر ميتروفيتش", "كريستيانو رونالدو", "محمد صلاح", "سالم الدوسري", "وسام أبو علي"),
                names(results, R.id.recycle_results_players));
        assertEquals(emptyList(), names(results, R.id.recycle_results_leagues));
        assertFalse(shown(results, R.id.title_results_leagues));

        type("Egypt");
        assertEquals(asList("مصر"), names(results, R.id.recycle_results_teams));
        assertEquals(emptyList(), names(results, R.id.recycle_results_players));
        assertEquals(asList("الدوري المصري", "كأس مصر"), names(results, R.id.recycle_results_leagues));
        assertFalse(shown(results, R.id.txv_results_no_data));

        // With neither teams nor leagues, the no-data text is shown.
        type("Barcelona");
        assertEquals(emptyList(), names(results, R.id.recycle_results_teams));
        assertEquals(emptyList(), names(results, R.id.recycle_results_leagues));
        assertTrue(shown(results, R.id.txv_results_no_data));

        // an emptied box goes back to the most searched
        ((EditText) activity.findViewById(R.id.edt_search_league)).setText("");
        AppHost.run(500);
        // Emptying the box removes the results fragment, which brings back the most-searched page.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SearchResultsFragment.TAG));

        // a league opens its profile
        results = type("Egypt");
        tap(results, R.id.recycle_results_leagues, R.id.txv_search_item, "كأس مصر");
        AppHost.run(1000);
        // A profile's tag is its class tag followed by the item's id, here 5 for the picked
        // league.
        assertEquals(LeagueProfileActivity.TAG + "5", AppHost.topScreen(activity).getTag());
        // Opening a result appends its name to the stored last searches.
        assertTrue(prefs().getString("lastSearch", "").endsWith("___كأس مصر"));
    }

    @Test
    public void typingATeamsNameFindsItAndItsDetailShowsNewsVideosPlayersAndKeepsTheFavourite() throws Exception {
        openSearch(server.url(), "");
        tap(type("Ahly"), R.id.recycle_results_teams, R.id.txv_search_item, "الأهلي");
        AppHost.run(1500);
        // The team's detail page is tagged with team id 1.
        View team = page(SearchSelectedTeamDetailFragment.TAG + "1");
        // The name appears twice, once in the header text and once in the team row.
        assertEquals(asList("الأهلي", "الأهلي"), texts(team, R.id.txv_search_team, R.id.team_item));
        assertTrue(texts(team, R.id.recycle_news).contains("الأهلي يفوز على الزمالك في القمة"));
        // Each video title is followed by a number text shown in the same row.
        assertEquals(asList("هدف الزمالك أمام الأهلي", "6", "هدف الأهلي الأول أمام الزمالك", "10"), texts(team, R.id.recycle_videos));
        assertEquals(asList("محمد الشناوي", "وسام أبو علي", "إمام عاشور"), names(team, R.id.recycle_player));
        assertTrue(prefs().getString("lastSearch", "").endsWith("___الأهلي"));

        SparkButton favourite = team.findViewById(R.id.imgview_favourite_row_favourite);
        favourite.performClick();
        assertTrue(favourite.isChecked());
        // The favourite is stored in the local database's team row, with is_fav set to 1 and then
        // back to 0.
        assertEquals(1, LocalDatabase.getInstance(activity).teamListDao().find(1).is_fav);
        favourite.performClick();
        assertFalse(favourite.isChecked());
        assertEquals(0, LocalDatabase.getInstance(activity).teamListDao().find(1).is_fav);

        // A tap on the team row opens that team's profile, whose tag ends in id 1.
        team.findViewById(R.id.team_item).performClick();
        AppHost.run(1000);
        assertEquals(TeamProfileActivity.TAG + "1", AppHost.topScreen(activity).getTag());
    }

    @Test
    public void aPickedPlayerShowsHisNewsAndVideosOrThatThereAreNoneAndOpensHisProfile() throws Exception {
        View most = openSearch(server.url(), "");
        tap(most, R.id.recycle_most_player_search, R.id.txv_search_item, "أحمد سيد زيزو");
        AppHost.run(1500);
        // Player 22 has neither news nor videos, so his page shows the no-data text.
        View player = page(SearchSelectedPlayerDetailFragment.TAG + "22");
        assertTrue(shown(player, R.id.txv_all_no_data));

        // Back returns to the most-searched page, so `most` can be tapped again.
        activity.onBackPressed();
        AppHost.run(500);
        tap(most, R.id.recycle_most_player_search, R.id.txv_search_item, "محمد صلاح");
        AppHost.run(1500);
        player = page(SearchSelectedPlayerDetailFragment.TAG + "51");
        assertFalse(shown(player, R.id.txv_all_no_data));
        assertTrue(prefs().getString("lastSearch", "").endsWith("___محمد صلاح"));

        // On this page the view with this id opens the player's profile, which is tagged with id
        // 51.
        player.findViewById(R.id.imgview_team_row_favourite).performClick();
        AppHost.run(1000);
        assertEquals(PlayerProfileActivity.TAG + "51", AppHost.topScreen(activity).getTag());
    }

    @Test
    public void failedRequestsShowTheNoConnectionView() throws Exception {
        // With no server, the most-searched page shows the no-connection view.
        View most = openSearch(AppHost.NO_SERVER, "");
        assertTrue(shown(most, R.id.no_internet));
        View results = type("Ahly");
        // Teams still match from the local store, which was seeded with the teams shipped with the
        // app, while the server part of the results shows the no-connection view.
        assertEquals(asList("الأهلي"), names(results, R.id.recycle_results_teams));
        assertTrue(shown(results, R.id.no_internet));
        tap(results, R.id.recycle_results_teams, R.id.txv_search_item, "الأهلي");
        AppHost.run(1500);
        View team = page(SearchSelectedTeamDetailFragment.TAG + "1");
        assertTrue(shown(team, R.id.no_internet));
    }
}
