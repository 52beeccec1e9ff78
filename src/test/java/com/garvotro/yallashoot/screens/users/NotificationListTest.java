/*
 * Checks the notification list opened from the drawer menu, first empty and then after a push is
 * handed straight to MyFirebaseMessagingService.onMessageReceived, and that tapping the listed
 * push opens the news detail screen. The server is started and stopped inside the test's try and
 * finally blocks rather than by JUnit hooks.
 */
package com.garvotro.yallashoot.screens.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.notification.MyFirebaseMessagingService;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;
import com.garvotro.yallashoot.screens.notification.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The drawer's notification list shows the pushes the push service received. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationListTest {

    private static NotificationActivity openList(MainActivity main) throws Exception {
        // Triggers the menu item as a tap would, then runs the looper for a second so the list is
        // the top screen before the cast.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        AppHost.run(1000);
        return (NotificationActivity) AppHost.topScreen(main);
    }

    @Test
    public void aReceivedPushIsListedAndItsTapOpensItsDestination() throws Exception {
        StubServer server = StubServer.start();
        try {
            MainActivity main = AppHost.launchMain(server.url(), null);
            NotificationActivity list = openList(main);
            assertTrue(AppHost.visibleTexts(list.getView()).contains(main.getString(R.string.no_notifications)));
            // Leaves the list, so the next openList shows a list opened after the push arrived.
            list.backButton.performClick();
            AppHost.run(500);

            // Destination id 4 with news id 1 is what leads the tap below to NewDetailActivity;
            // title and body are the texts the list must show.
            Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                    new RemoteMessage.Builder("server@fcm").addData("title", "Goal!").addData("body", "Al Ahly 1-0")
                            .addData("extra_destination_id", "4").addData("news_id", "1").build());
            list = openList(main);
            List<String> texts = AppHost.visibleTexts(list.getView());
            assertTrue(texts.containsAll(List.of("Goal!", "Al Ahly 1-0")));
            assertTrue(!texts.contains(main.getString(R.string.no_notifications)));

            // The single received push is the list's first row.
            list.recyclerView.getChildAt(0).performClick();
            AppHost.run(1000);
            assertEquals(NewDetailActivity.class, AppHost.topScreen(main).getClass());
        } finally {
            server.stop();
        }
    }
}
