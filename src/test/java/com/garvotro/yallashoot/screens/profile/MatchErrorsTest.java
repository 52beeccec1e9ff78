/*
 * A single Robolectric test of how a match profile recovers from failed loads and from an unknown
 * match. It starts its own StubServer and stops it in a finally block, so the server is stopped
 * even when an assertion fails. The app starts pointed at AppHost.NO_SERVER. The test then writes
 * the stub's URL into the stored main_url and checks that the same profile object fills in.
 * Finally it opens match 999, which the stub does not know.
 */
package com.garvotro.yallashoot.screens.profile;

import static com.garvotro.yallashoot.screens.profile.Screens.assertShows;
import static com.garvotro.yallashoot.screens.profile.Screens.notification;
import static com.garvotro.yallashoot.screens.profile.Screens.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MatchErrorsTest {

    /**
     * A reminder opened while the server does not answer shows the no-connection view, and the
     * match once it answers again; a match the server does not know shows that there is nothing.
     */
    @Test
    public void failedLoadShowsNoConnectionThenTheMatchAndAnUnknownMatchShowsNothing() throws Exception {
        StubServer server = StubServer.start();
        try {
            // With AppHost.NO_SERVER as the URL, the first load of match 105 has no server to
            // answer it.
            MainActivity activity = notification(AppHost.NO_SERVER, "extra_destination_id", 3, "extra_live_id", 105);
            AppHost.online();
            MatchProfileActivity profile = profile(activity);
            assertShows(profile.getView(), "لا يوجد اتصال بالإنترنت");
            // A failed load builds no tabs.
            assertTrue(profile.tabsController.titles.isEmpty());

            ((AppMain) activity.getApplication()).getSharedPreferencesHelper().editor.putString("main_url", server.url()).commit();
            // Waits until the match's text appears rather than for a fixed time.
            AppHost.awaitText(activity, "الجزائر");
            assertEquals(View.GONE, profile.noInternetLayout.getVisibility());
            assertShows(profile.motionLayout, "مصر", "0", "2");

            // Id 999 is unknown to the stub, so the reply gives the profile nothing to show.
            activity.openMatchProfile(null, 999, null, null, null, null, true);
            AppHost.run(2500);
            assertShows(profile(activity).getView(), "لا يوجد شيء لعرضه بعد");
            assertTrue(profile(activity).tabsController.titles.isEmpty());
        } finally {
            server.stop();
        }
    }
}
