/*
 * Checks what opens the main window's screens from outside: destination ids in intents, links to
 * the site, a push notification's tap, and the time-sync event. One stub server serves the class,
 * and each test launches its own window. The deliver helper passes an intent to onNewIntent as a
 * singleTop relaunch would, then waits for a known text and returns the top screen's tag and
 * texts. Destination ids pick the screen, and the extras carry the item's id, which the top
 * screen's tag ends with.
 */
package com.garvotro.yallashoot.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.notification.MyFirebaseMessagingService;
import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;
import com.garvotro.yallashoot.utility.eventBus.MessageTrueTimeInitialized;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * What opens the main window's screens from outside: notification destinations, the site's links
 * and a push's tap, and the time sync's event; from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IntentDestinationsTest {

    private static StubServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Hands [intent] to the running window as the host does (singleTop) and returns the screen on top. */
    private String deliver(Intent intent, String text) throws Exception {
        // Calls onNewIntent directly, as the system would for an intent sent to a running
        // singleTop window.
        activity.onNewIntent(intent);
        return top(text);
    }

    /** The screen on top, once it shows [text], with its texts. */
    private String top(String text) throws Exception {
        AppHost.run(500);
        AppHost.awaitText(activity, text);
        Fragment top = AppHost.topScreen(activity);
        return top.getTag() + " " + AppHost.visibleTexts(top.requireView());
    }

    private static Intent destination(int id) {
        // Destination 3 opens a match by live id, 2 a goal's comments, 4 a news item, 5 settings
        // and 6 a video with its url.
        return new Intent().putExtra("extra_destination_id", id);
    }

    @Test
    public void notificationDestinationsOpenTheirScreensOnce() throws Exception {
        activity = AppHost.launchMain(server.url(), destination(3).putExtra("extra_live_id", 101));
        assertTrue(top("استاد القاهرة الدولي").startsWith("MatchProfileActivity101"));
        assertTrue(deliver(destination(2).putExtra("extra_even_id", 1001), "هدف جميل").startsWith("GoalCommentActivity1001"));
        assertTrue(deliver(destination(4).putExtra("news_id", "2"), "رونالدو يقود تشكيل النصر أمام الهلال")
                .startsWith("NewDetailActivity2"));
        assertTrue(deliver(destination(5), "").startsWith("SettingActivity"));
        assertTrue(deliver(destination(6).putExtra("extra_video_id", 503)
                .putExtra("extra_video_url", "https://www.dailymotion.com/video/x8kq2zb"), "").startsWith("VideoPlayerFragment503"));

        // the launch intent is not handled again (the home's view being made again asks for it),
        // nor an intent relaunched from the recent apps
        activity.getSupportFragmentManager().popBackStackImmediate(MainFragment.TAG, 0);
        activity.handleIntentDestination(activity.getIntent());
        activity.onNewIntent(destination(5).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
        AppHost.run(500);
        assertTrue(AppHost.topScreen(activity) instanceof MainFragment);
    }

    @Test
    public void siteLinksOpenTheNewsAndTheVideo() throws Exception {
        // A news link carries the post id, and the video link carries its id as a query parameter.
        activity = AppHost.launchMain(server.url(), new Intent().setData(Uri.parse("https://www.yalla-sport.com/?p=3")));
        assertTrue(top("مصر تهزم الجزائر في كأس العرب").startsWith("NewDetailActivity3"));
        String video = deliver(new Intent().setData(Uri.parse("https://www.yalla-sport.com/app-video?id=503")), "هدف رونالدو في الهلال");
        assertTrue(video, video.startsWith("VideoPlayerFragment503"));
        // a link without its id shows the error message and opens nothing
        activity.onNewIntent(new Intent().setData(Uri.parse("https://www.yalla-sport.com/app-video")));
        assertEquals(activity.getString(R.string.error_has_been_occour), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.topScreen(activity).getTag().equals("VideoPlayerFragment503"));
    }

    @Test
    public void aPushsNotificationTapOpensItsDestination() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        RemoteMessage push = new RemoteMessage.Builder("server@fcm").addData("title", "Goal!").addData("body", "Al Ahly 1-0")
                .addData("extra_destination_id", "4").addData("news_id", "12").addData("extra_comment_id", "5").build();
        // The service turns the push's data into a notification; its tap intent targets
        // MainActivity with the push's destination extras.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(push);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // the news item, with the comment the push names opened over it
        assertTrue(deliver(tap, "تسلل واضح").startsWith("CommentReplyIndependentFragment5-12"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NewDetailActivity12").isAdded());
    }

    @Test
    public void theTimeSyncEventResumesTheTopScreenOnce() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(500);
        OrderLeaguesActivity standings = (OrderLeaguesActivity) AppHost.topScreen(activity);
        AppHost.awaitText(activity, "الدوري المصري");
        Object firstLoad = standings.viewModel.holder.leaguesLiveData;
        // The flag shows that the time sync is still pending when the standings page has loaded.
        assertTrue(AppMain.trueTimePending);
        // the top screen is resumed and loads its list again; a later event does nothing
        EventBus.getDefault().post(new MessageTrueTimeInitialized());
        // Read right after post with no run, so the reload begins within the post call and
        // replaces the live data. A second event leaves the same object in place.
        Object secondLoad = standings.viewModel.holder.leaguesLiveData;
        assertNotSame(firstLoad, secondLoad);
        AppHost.awaitText(activity, "الدوري المصري");
        EventBus.getDefault().post(new MessageTrueTimeInitialized());
        assertSame(secondLoad, standings.viewModel.holder.leaguesLiveData);
    }
}
