/*
 * Checks the favourite teams screen: its tabs for the account's teams, the most followed teams and
 * all stored teams, paging and search, and following or unfollowing through a row's star,
 * including while the server is down. The helpers are static so that CountryFollowTest can reuse
 * them. launch installs first-start settings that force a reload of the team store and waits until
 * it holds 17 teams. until polls by running the main thread, tapInRow taps inside the drawn row of
 * a named team, and subscriptions asks the server directly which teams a token follows.
 */
package com.garvotro.yallashoot.screens.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.database.TeamListDao;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.features.dialogs.TutorialDialogFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteAllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoriteTeamsTest {

    /**
     * A new server is started before each test and stopped after it, so one test's server-side
     * changes do not reach the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Starts the app as AppHost.launchMain does, with the store's teams due for an update (the
     * start stores the server's 17 teams, as a first start does) and these settings on top.
     */
    static MainActivity launch(StubServer server, Object... settings) throws Exception {
        // The update flag is added on top of the first-start settings so the start reloads the
        // teams into the store; later settings can overwrite it.
        Map<String, Object> all = AppHost.afterFirstStart(server.url());
        all.put("teams_has_update79", true);
        // The settings are read as key, value pairs, each key a String.
        for (int i = 0; i < settings.length; i += 2) {
            all.put((String) settings[i], settings[i + 1]);
        }
        AppMain app = AppHost.start(all);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning only once the store holds all 17 teams means later list checks are not racing
        // the reload.
        until(() -> dao(app).getAll().size() == 17);
        return activity;
    }

    static TeamListDao dao(AppMain app) {
        return app.databaseHelper.getTeamListDao();
    }

    /** Runs the main thread (its clock moving) until done holds, for at most 20 s. */
    static void until(Callable<Boolean> done) throws Exception {
        // The limit is wall-clock time, while each step advances the main looper by 100 ms, so the
        // app's scheduled work keeps running between checks.
        long end = System.currentTimeMillis() + 20_000L;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not done in 20 s");
            AppHost.run(100);
        }
    }

    static FavoriteActivity openFavourites(MainActivity activity) throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        until(() -> AppHost.topScreen(activity) instanceof FavoriteActivity);
        return (FavoriteActivity) AppHost.topScreen(activity);
    }

    static void tapTab(RecyclerView tabs, int position) throws Exception {
        // Only tabs that are already bound can be tapped, since the view holder is looked up by
        // adapter position.
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.run(300);
    }

    /** Taps the view with this id (View.NO_ID: the row) in the row of the team named name. */
    static void tapInRow(RecyclerView list, String name, int id) {
        // Only the rows drawn at the moment are searched, so the team must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txv_row_team_name)).getText().toString())) {
                (id == View.NO_ID ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        // The failure lists the visible texts so a missing or misspelt name shows at once.
        throw new AssertionError(name + " not in " + AppHost.visibleTexts(list));
    }

    static List<Integer> subscriptions(AppMain app, String token) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // A synchronous call to the app's own API client asks for page 1 of the subscriptions for
        // the token, and the team ids are kept in the order the server returns them.
        for (TeamObject team : app.networkHelper.apiClient.getService().getMySubscribtions(token, 1).execute().body().getItems()) {
            ids.add(team.getTeam_id());
        }
        return ids;
    }

    @Test
    public void drawerFavouritesListsAccountTrendingAndAllTeamsAndAStarIsKeptSentAndTakenBack() throws Exception {
        MainActivity activity = launch(server, "userId", 1, "userToken", "tok-ahmed");
        AppMain app = (AppMain) activity.getApplication();
        FavoriteActivity screen = openFavourites(activity);
        RecyclerView tabs = screen.tabsController.tabLayout;
        until(() -> AppHost.visibleTexts(tabs).size() == 3);
        assertEquals(Arrays.asList(activity.getString(R.string.favorite), activity.getString(R.string.most_followrs_teams),
                activity.getString(R.string.all_teams)), AppHost.visibleTexts(tabs));

        // The account's teams come from getMySubscribtions into the store and the first tab.
        RecyclerView favourites = screen.viewModel.favouritesFragment.recyclerView;
        until(() -> AppHost.visibleTexts(favourites).equals(Arrays.asList("الأهلي", "الهلال", "الجزائر")));
        // Team 9, one of the account's teams, is marked as a favourite in the local store as well.
        assertTrue(app.databaseHelper.isFavoriteTeam(9));

        tapTab(tabs, 1);
        RecyclerView trending = screen.viewModel.followedFragment.recyclerView;
        until(() -> AppHost.visibleTexts(trending).equals(Arrays.asList("الأهلي", "النصر", "الزمالك", "مصر", "الهلال")));

        // All teams: the store's teams page by page, up to the last.
        tapTab(tabs, 2);
        FavoriteAllFragment all = screen.viewModel.allFragment;
        until(() -> all.teamsAdapter != null && all.teamsAdapter.getItemCount() > 0);
        // Scrolling to the end twice with time in between lets each scroll load the next page,
        // until all 17 stored teams are listed and the last has id 17.
        all.recyclerView.scrollToPosition(all.teamsAdapter.getItemCount() - 1);
        AppHost.run(500);
        all.recyclerView.scrollToPosition(all.teamsAdapter.getItemCount() - 1);
        AppHost.run(500);
        List<TeamObject> listed = all.teamsAdapter.getCurrentList();
        assertEquals(17, listed.size());
        assertEquals(17, listed.get(16).getTeam_id());

        // Search: matching names, none (the no-data text), then one team whose star is tapped.
        all.searchEdit.setText("الأهلي");
        // The first search matches two teams.
        until(() -> all.teamsAdapter.getCurrentList().size() == 2);
        all.searchEdit.setText("zzz");
        // A search with no match hides the list and shows the no-data text.
        until(() -> all.noDataText.getVisibility() == View.VISIBLE && all.recyclerView.getVisibility() == View.GONE);
        all.searchEdit.setText("بيراميدز");
        until(() -> AppHost.visibleTexts(all.recyclerView).equals(Arrays.asList("بيراميدز")));

        tapInRow(all.recyclerView, "بيراميدز", R.id.img_row_favourite);
        // The follow is complete once the server lists team 7 and the store's record of it has a
        // topic set.
        until(() -> subscriptions(app, "tok-ahmed").contains(7) && dao(app).find(7).topic != null);
        assertTrue(app.databaseHelper.isFavoriteTeam(7));
        tapTab(tabs, 0);
        Callable<List<String>> shown = () -> AppHost.visibleTexts(screen.viewModel.favouritesFragment.recyclerView);
        until(() -> shown.call().contains("بيراميدز"));

        // Its star in the favourites tab takes it back everywhere.
        tapInRow(screen.viewModel.favouritesFragment.recyclerView, "بيراميدز", R.id.img_row_favourite);
        // The star in the favourites tab removes the team from that tab and from the server's
        // subscriptions together.
        until(() -> !shown.call().contains("بيراميدز") && !subscriptions(app, "tok-ahmed").contains(7));
        assertFalse(app.databaseHelper.isFavoriteTeam(7));
        // With the server reachable the change was sent at once, so no pending-change flag is
        // left.
        assertFalse(app.getSharedPreferencesHelper().sharedPreferences.getBoolean("isHasFavoriteChangeToSendToServer", false));

        // The server gone: the change is kept to be sent at the next start.
        server.stop();
        tapInRow(screen.viewModel.favouritesFragment.recyclerView, "الجزائر", R.id.img_row_favourite);
        // With the server stopped, the unfollow is still applied to the store, and the
        // pending-change flag is set so it can be sent later.
        until(() -> app.getSharedPreferencesHelper().sharedPreferences.getBoolean("isHasFavoriteChangeToSendToServer", false));
        assertFalse(app.databaseHelper.isFavoriteTeam(9));
    }

    @Test
    public void firstStartTutorialOpensAllTeamsWithTheHint() throws Exception {
        // This first-start setting makes the main activity show the tutorial overlay.
        MainActivity activity = launch(server, "firstTimeworldcup", true);
        // The overlay is tapped only after it is visible and its click listener is attached.
        until(() -> activity.tutorialContainer.getVisibility() == View.VISIBLE && activity.tutorialLayout.hasOnClickListeners());
        activity.tutorialLayout.performClick();
        until(() -> AppHost.topScreen(activity) instanceof FavoriteActivity);
        FavoriteActivity screen = (FavoriteActivity) AppHost.topScreen(activity);
        // The tutorial dialog is shown inside the favourites screen's child fragment manager under
        // the tag dialog.
        until(() -> screen.getChildFragmentManager().findFragmentByTag("dialog") instanceof TutorialDialogFragment);
        assertTrue(screen.viewModel.isFirstTime);
        // In first-time mode the screen opens on its third tab, all teams, with the hint text
        // visible.
        assertEquals(2, screen.tabsController.getCurrentItem());
        assertEquals(View.VISIBLE, screen.tutorialText.getVisibility());
        // The overlay stays at the step the next button moved it to.
        assertEquals(View.VISIBLE, activity.tutorialContainer.getVisibility());
        // The overlay's next button already reads the finish text.
        assertEquals(activity.getString(R.string.finish), activity.tutorialNextText.getText().toString());
        // The all-teams list must still load under the tutorial.
        until(() -> screen.viewModel.allFragment.teamsAdapter != null && screen.viewModel.allFragment.teamsAdapter.getItemCount() > 0);
    }
}
