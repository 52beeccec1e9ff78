/*
 * Checks the national teams screen, which is added straight to the main activity's frame with a
 * back stack entry, the way the main activity adds its screens. With a server running, the listed
 * countries are read, one is followed through its star, which updates the server's subscriptions
 * and the local store, and its row opens the team profile showing it as followed. Without a
 * server, the no-connection view replaces the list. Launch, polling, row taps and subscription
 * reads all come from FavoriteTeamsTest.
 */
package com.garvotro.yallashoot.screens.teams;

import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.launch;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.subscriptions;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.tapInRow;
import static com.garvotro.yallashoot.screens.teams.FavoriteTeamsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.country.CountryFollowActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/** Nothing in the app opens the national teams screen: it is placed as MainActivity places its screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CountryFollowTest {

    /**
     * Adds the screen to the main frame under its tag and puts it on the back stack, then polls
     * until it is the top screen.
     */
    static CountryFollowActivity openCountries(MainActivity activity) throws Exception {
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_main, new CountryFollowActivity(), CountryFollowActivity.TAG)
                .addToBackStack(CountryFollowActivity.TAG).commit();
        until(() -> AppHost.topScreen(activity) instanceof CountryFollowActivity);
        return (CountryFollowActivity) AppHost.topScreen(activity);
    }

    @Test
    public void nationalTeamsAreListedFollowedAndOpened() throws Exception {
        // This class has no shared server, so the test starts its own and stops it in the finally
        // block even when an assertion fails.
        StubServer server = StubServer.start();
        try {
            // User 2 with its token already follows team 2 on the server, as the subscription list
            // checked below shows.
            MainActivity activity = launch(server, "userId", 2, "userToken", "tok-sara");
            AppMain app = (AppMain) activity.getApplication();
            CountryFollowActivity screen = openCountries(activity);
            // The list fills in asynchronously, so the test polls until all seven countries are
            // drawn before checking their order.
            until(() -> AppHost.visibleTexts(screen.recyclerView).size() == 7);
            assertEquals(Arrays.asList("مصر", "المغرب", "الجزائر", "السعودية", "تونس", "قطر", "الأردن"),
                    AppHost.visibleTexts(screen.recyclerView));
            assertEquals(View.GONE, screen.loadingProgress.getVisibility());

            tapInRow(screen.recyclerView, "المغرب", R.id.img_row_favourite);
            // Following adds team 6 after the existing team 2, and the server returns the
            // subscriptions in that order.
            until(() -> subscriptions(app, "tok-sara").equals(Arrays.asList(2, 6)));
            assertTrue(app.databaseHelper.isFavoriteTeam(6));

            // View.NO_ID taps the row itself instead of its star, which opens the team's profile.
            tapInRow(screen.recyclerView, "المغرب", View.NO_ID);
            until(() -> AppHost.topScreen(activity) instanceof TeamProfileActivity);
            TeamProfileActivity profile = (TeamProfileActivity) AppHost.topScreen(activity);
            // The profile loads asynchronously; it must show the country name and already show the
            // team as followed.
            until(() -> "المغرب".equals(profile.countryText.getText().toString()) && profile.favouriteButton.isChecked());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutTheServerTheNoConnectionViewShows() throws Exception {
        MainActivity activity = AppHost.launchMain(AppHost.NO_SERVER, null);
        CountryFollowActivity screen = openCountries(activity);
        // Once the failed load ends, the progress view is hidden and no rows are added.
        until(() -> screen.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.loadingProgress.getVisibility());
        assertEquals(0, screen.recyclerView.getChildCount());
    }
}
