/*
 * Opens a user's prediction points through MainActivity.openUserPoints against a StubServer,
 * scrolling the list until every page has been loaded. It then points the app's stored base URL at
 * an address with no server and opens another user's points to check the failure layout. The
 * server is stopped in a finally block.
 */
package com.garvotro.yallashoot.screens.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.users.usersPoints.UserPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** A user's prediction points, opened as a tap on a user opens them (MainActivity.openUserPoints). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserPointsTest {

    @Test
    public void pointsArePagedToTheLastPageAndAFailedLoadShowsNoConnection() throws Exception {
        StubServer server = StubServer.start();
        try {
            MainActivity main = AppHost.launchMain(server.url(), null);
            main.openUserPoints(3, "Youssef", "0");
            AppHost.run(500);
            UserPointsActivity points = (UserPointsActivity) AppHost.topScreen(main);
            // three pages of three predictions: the third is asked for once the second has arrived
            for (int i = 0; i < 3; i++) {
                // Each round waits for loaded items, scrolls far past the end to trigger the next
                // page request, then lets that request finish.
                AppHost.await(20, () -> points.viewModel.items != null && !points.viewModel.items.isEmpty());
                points.recyclerView.scrollBy(0, 2000);
                AppHost.run(1500);
            }
            // Pages count from 0, so after the third page the view model's page is 2.
            assertEquals(2, points.viewModel.page);
            assertEquals(7, points.recyclerView.getAdapter().getItemCount());
            List<String> texts = AppHost.visibleTexts(points.getView());
            // The name and points passed to openUserPoints appear on the screen.
            assertTrue(texts.containsAll(List.of("Youssef", "0")));
            assertEquals(View.GONE, points.noInternetLayout.getVisibility());

            // commit writes main_url at once, so the next screen's request goes to an address with
            // no server; it must end with the no-internet layout shown and the spinner hidden.
            main.appState.repository.preferencesHelper.editor.putString("main_url", AppHost.NO_SERVER).commit();
            main.openUserPoints(2, "Sara", "3");
            AppHost.run(2000);
            UserPointsActivity failed = (UserPointsActivity) AppHost.topScreen(main);
            assertEquals(View.VISIBLE, failed.noInternetLayout.getVisibility());
            assertEquals(View.GONE, failed.loadingProgress.getVisibility());
        } finally {
            server.stop();
        }
    }
}
