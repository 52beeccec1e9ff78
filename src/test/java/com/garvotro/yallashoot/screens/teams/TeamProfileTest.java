/*
 * Drives the team profile screen under Robolectric against a StubServer that is started before
 * each test and stopped after it. One test reaches the profile by tapping a row in a signed-in
 * user's favourites list. The other calls MainActivity.openTeamProfile directly with the news tab
 * requested. Both then wait in awaitProfile until the screen is usable. The first test walks the
 * tabs, checking that each fragment shows the server's teams and players, then unchecks the
 * favourite star and checks that the server subscription, the local database and the button all
 * agree. The launch, until, tapTab and subscriptions helpers are shared from FavoriteTeamsTest.
 */
package com.garvotro.yallashoot.screens.teams;

import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.launch;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.subscriptions;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.tapTab;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TeamProfileTest {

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
     * Waits in two stages: first until the top screen is a TeamProfileActivity, then until its
     * favourite button is visible and the view model reports its tabs set up, so the callers'
     * assertions on tabs, fragments and the star run only once both are ready.
     */
    static TeamProfileActivity awaitProfile(MainActivity activity) throws Exception {
        until(() -> AppHost.topScreen(activity) instanceof TeamProfileActivity);
        TeamProfileActivity profile = (TeamProfileActivity) AppHost.topScreen(activity);
        until(() -> profile.favouriteButton.getVisibility() == View.VISIBLE && profile.viewModel.isTabsSetup);
        return profile;
    }

    /**
     * Returns false rather than throwing when the fragment has no view yet, so a tab that has not
     * been created can still be polled inside until; a match must equal a whole visible text.
     */
    static boolean shows(androidx.fragment.app.Fragment tab, String text) {
        return tab.getView() != null && AppHost.visibleTexts(tab.getView()).contains(text);
    }

    @Test
    public void favouriteRowOpensTheProfileWithItsMatchesStandingsAndPlayers() throws Exception {
        // Signs the app in as user 1 with this token; the subscription check at the end reads the
        // server's list for the same token.
        MainActivity activity = launch(server, "userId", 1, "userToken", "tok-ahmed");
        AppMain app = (AppMain) activity.getApplication();
        FavoriteActivity screen = FavoriteTeamsTest.openFavourites(activity);
        // The favourites list fills asynchronously, so the row is polled for before the tap.
        until(() -> AppHost.visibleTexts(screen.viewModel.favouritesFragment.recyclerView).contains("الأهلي"));
        FavoriteTeamsTest.tapInRow(screen.viewModel.favouritesFragment.recyclerView, "الأهلي", View.NO_ID);

        TeamProfileActivity profile = awaitProfile(activity);
        assertEquals("الأهلي", profile.teamNameText.getText().toString());
        assertEquals("مصر", profile.countryText.getText().toString());
        // The team was opened from the favourites list, so its star starts checked.
        assertTrue(profile.favouriteButton.isChecked());
        // The tab order matters: tapTab below uses index 2 for standings and 3 for players, and
        // the second test expects news at index 1.
        assertEquals(Arrays.asList(activity.getString(R.string.the_matches), activity.getString(R.string.news),
                activity.getString(R.string.standings), activity.getString(R.string.players)),
                AppHost.visibleTexts(profile.tabsHelper.tabLayout));
        // The matches tab is the one shown first, so it is polled without a tap.
        until(() -> shows(profile.viewModel.matchesFragment, "الزمالك") && shows(profile.viewModel.matchesFragment, "بيراميدز"));

        tapTab(profile.tabsHelper.tabLayout, 2);
        until(() -> shows(profile.viewModel.standingsFragment, "بيراميدز") && shows(profile.viewModel.standingsFragment, "الزمالك"));
        tapTab(profile.tabsHelper.tabLayout, 3);
        until(() -> shows(profile.viewModel.playersFragment, "محمد الشناوي"));

        // The profile's star: no longer a favourite, here and on the server.
        profile.favouriteButton.performClick();
        // The unfavourite reaches the server asynchronously, so the test polls the server's
        // subscriptions until team 1 is gone, and only then checks the database and the button.
        until(() -> !subscriptions(app, "tok-ahmed").contains(1));
        assertFalse(app.databaseHelper.isFavoriteTeam(1));
        assertFalse(profile.favouriteButton.isChecked());
    }

    @Test
    public void profileAskedForNewsOpensOnTheNewsTab() throws Exception {
        MainActivity activity = launch(server);
        AppMain app = (AppMain) activity.getApplication();
        // Team 1 is read from the app's DAO, and the final true argument is what the assertion
        // below ties to opening on the news tab.
        activity.openTeamProfile(FavoriteTeamsTest.dao(app).find(1).toTeamObject(), null, null, true);
        TeamProfileActivity profile = awaitProfile(activity);
        assertEquals(1, profile.tabsHelper.getCurrentItem());
        until(() -> shows(profile.viewModel.newsFragment, "الأهلي يفوز على الزمالك في القمة"));
    }
}
