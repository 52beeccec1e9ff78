/*
 * Follows a scorer from a match's timeline to his player profile and checks its header, tabs,
 * matches tab and picture sharing; it then checks a league's scorers and assists lists, a player's
 * per-league scorers, and a retired player's header. find searches the view tree depth-first for a
 * trimmed text. tap climbs from the found view to the nearest view with a click listener, clicks
 * it and waits 2500 ms. tab taps a title in a TabsController strip and returns the page then
 * current, and names reads the top three rows of a scorers list as laid out.
 */
package com.garvotro.yallashoot.screens.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The player profile and the scorers lists, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlayersTest {

    /**
     * Started once for the class; every test launches with its url.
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

    private static View find(View view, String text) {
        // Returns the first match in child order; unlike click in NewsListTest it does not check
        // whether the view is shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text, or the row around it that takes the tap. */
    private static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        // On a miss, the failure message lists all visible texts under root.
        assertNotNull("\"" + text + "\" not in " + AppHost.visibleTexts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above needs some ancestor with a click listener, since it climbs by listener
        // rather than by the clickable flag.
        view.performClick();
        // Every tap waits 2500 ms, so any screen it opens has time to load its data.
        AppHost.run(2500);
    }

    private static View tab(TabsController tabs, String title) throws Exception {
        tap(tabs.tabLayout, title);
        // The page is read at the pager's current item after the tap, so the title tap must switch
        // pages for the right view to come back.
        return tabs.fragments.get(tabs.getCurrentItem()).getView();
    }

    /** The names of a scorers list's top three rows, top to bottom. */
    private static List<String> names(View list) {
        RecyclerView recycler = list.findViewById(R.id.recycle_order_player);
        List<String> names = new ArrayList<>();
        // Capped at three rows, or fewer when fewer are laid out; child order runs top to bottom
        // on screen.
        for (int i = 0; i < Math.min(3, recycler.getChildCount()); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.txv_player_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aGoalsScorerOpensHisProfileWithItsTabs() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        // Taps a score shown on the home list, which opens that match's profile.
        tap(activity.getWindow().getDecorView(), "2 - 1");
        MatchProfileActivity match = (MatchProfileActivity) AppHost.topScreen(activity);
        // The timeline tap opens a screen that shows the name again; tapping it there opens the
        // player profile.
        tap(tab(match.tabsController, activity.getString(R.string.timeline)), "إمام عاشور");
        tap(AppHost.topScreen(activity).getView(), "إمام عاشور");

        PlayerProfileActivity player = (PlayerProfileActivity) AppHost.topScreen(activity);
        List<String> header = AppHost.visibleTexts(player.getView());
        // The header's texts are checked as a set, so their order on screen does not matter.
        assertTrue(header.toString(), header.containsAll(Arrays.asList("إمام عاشور (وسط)", "Emam Ashour", "22", "27", "الأهلي", "مصر")));
        // Three tabs in this order; index 1 is read below as the matches list.
        assertEquals(Arrays.asList(activity.getString(R.string.details), activity.getString(R.string.the_matches),
                activity.getString(R.string.scorers)), player.tabManager.titles);
        List<String> details = AppHost.visibleTexts(player.tabManager.fragments.get(0).getView());
        // The details tab must show the league's name and the value 5.
        assertTrue(details.toString(), details.contains("الدوري المصري") && details.contains("5"));
        tab(player.tabManager, activity.getString(R.string.the_matches));
        // the rows shown first depend on the hour (match 112 kicks off 15 h after the stand-in started)
        MatchesFragment matches = (MatchesFragment) player.tabManager.fragments.get(1);
        // Checks the loaded data rather than the laid-out rows, looking for any real match row,
        // type 0, against the named club.
        assertTrue(matches.viewModel.matchesList.stream().anyMatch(m -> m != null && m.getMatchType() == 0
                && (m.getLive_team1().equals("الزمالك") || m.getLive_team2().equals("الزمالك"))));

        // the matches tab shared as a picture
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission was granted just before, so the share can write its picture.
        player.getView().findViewById(R.id.frame_share).performClick();
        AppHost.run(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        AppHost.run(1500);
        // The share ends in a chooser whose wrapped intent carries image/jpeg.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }

    @Test
    public void aLeaguesScorersAndAssistsAreListedInTheServersOrder() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        activity.openLeagueProfile("1", 1, 1, "الدوري المصري", "Egyptian League", "", 0, null, null);
        AppHost.run(2500);
        LeagueProfileActivity league = (LeagueProfileActivity) AppHost.topScreen(activity);
        View scorers = tab(league.tabsController, activity.getString(R.string.scorers));
        // The top three scorers must appear in the order the server sent them.
        assertEquals(Arrays.asList("وسام أبو علي", "ناصر منسي", "أحمد سيد زيزو"), names(scorers));
        // Assists are a tab in the scorers fragment's own pager, so that pager's holder is passed
        // to tab.
        View assists = tab(league.viewModel.scorersFragment.viewPagerHolder, activity.getString(R.string.Top_assists));
        assertEquals(Arrays.asList("أحمد سيد زيزو", "إمام عاشور", "وسام أبو علي"), names(assists));
    }

    @Test
    public void aPlayersLeagueEntryOpensThatLeaguesScorers() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        tap(activity.getWindow().getDecorView(), "2 - 1");
        MatchProfileActivity match = (MatchProfileActivity) AppHost.topScreen(activity);
        tap(tab(match.tabsController, activity.getString(R.string.timeline)), "إمام عاشور");
        tap(AppHost.topScreen(activity).getView(), "إمام عاشور");
        PlayerProfileActivity player = (PlayerProfileActivity) AppHost.topScreen(activity);

        View entries = tab(player.tabManager, activity.getString(R.string.scorers));
        // Before any league is chosen, the player's scorers tab shows the list whose leader is
        // checked here.
        assertEquals("وسام أبو علي", names(entries).get(0));
        // Tapping a league in the leagues strip reloads the rows for that league in the same view.
        tap(entries.findViewById(R.id.recycle_player_leagues), "كأس العرب");
        List<String> cup = names(entries);
        // The cup's list is checked by membership, not order: it must include one expected name
        // and exclude the earlier leader.
        assertTrue(cup.toString(), cup.contains("محمد صلاح") && !cup.contains("وسام أبو علي"));
    }

    @Test
    public void aRetiredPlayerShowsTheRetiredMarkWithoutNumberAgeOrTabStrip() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        // Player 71 is opened directly; his data marks him as retired.
        activity.openPlayerProfile(new OrderPlayersDetailsObject(71, "حسام حسن", ""), null, null);
        AppHost.run(2500);
        PlayerProfileActivity player = (PlayerProfileActivity) AppHost.topScreen(activity);
        assertTrue(AppHost.visibleTexts(player.getView()).contains(activity.getString(R.string.player_retired)));
        assertEquals(View.GONE, player.playerNumberText.getVisibility());
        assertEquals(View.GONE, player.ageLayout.getVisibility());
        // INVISIBLE rather than GONE: the tab strip is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, player.getView().findViewById(R.id.recycle_tabs).getVisibility());
    }
}
