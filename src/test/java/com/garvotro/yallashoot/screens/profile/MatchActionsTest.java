/*
 * Robolectric tests that drive a match profile the way a user would, against one StubServer that
 * is started before the first test and stopped after the last. Each test starts MainActivity in
 * one of two ways: from notification extras, which open a match or a goal directly, or from the
 * home screen, where a tap on a score row opens its match. It then works through the Screens
 * helpers `tab`, `tap` and `profile`, and advances the app with `AppHost.run` before it reads any
 * views, toasts or started intents.
 */
package com.garvotro.yallashoot.screens.profile;

import static com.garvotro.yallashoot.screens.profile.Screens.assertShows;
import static com.garvotro.yallashoot.screens.profile.Screens.notification;
import static com.garvotro.yallashoot.screens.profile.Screens.profile;
import static com.garvotro.yallashoot.screens.profile.Screens.tab;
import static com.garvotro.yallashoot.screens.profile.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.predict.MatchPredictions2Fragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** What the match profile does: predictions, videos, and a goal opened from its notification. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MatchActionsTest {

    /**
     * Shared by all three tests, which read its URL, so every test sees the same server data.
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

    /** Coming match 103, with one draw predicted on the server: a guest's vote is refused, a member's kept. */
    @Test
    public void memberPredictionIsKeptByTheServerAndShownInTheSplit() throws Exception {
        // Destination 3 with live id 103 opens match 103's profile straight from the notification,
        // without the home list.
        MainActivity activity = notification(server.url(), "extra_destination_id", 3, "extra_live_id", 103);
        AppHost.online();
        tab(activity, R.string.user_space);
        // The predictions fragment is reached through the profile's view model once the user_space
        // tab is open, not through the tab's view.
        MatchPredictions2Fragment fans = profile(activity).viewModel.predictionsFragment;
        // No userId is stored yet, so this first vote goes out as a guest's: it is refused with
        // the retry toast, and the split stays hidden.
        fans.teamALogoTop.performClick();
        AppHost.run(2500);
        assertEquals(activity.getString(R.string.error_please_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(fans.predictionContainer.getVisibility() != View.VISIBLE);

        ((AppMain) activity.getApplication()).getSharedPreferencesHelper().editor.putInt("userId", 1).commit();
        fans.teamALogoTop.performClick();
        AppHost.run(2500);
        // The server already holds one draw, so this vote for team A makes two in all: A 1/2 =
        // 50%, draw 1/2 = 50%, B 0/2 = 0%.
        assertEquals("50%", fans.teamAPercentText.getText().toString());
        assertEquals("50%", fans.drawPercentText.getText().toString());
        assertEquals("0%", fans.teamBPercentText.getText().toString());
        assertEquals(View.VISIBLE, fans.teamAWinIcon.getVisibility());
    }

    /** A YouTube video plays in the app; one on another host goes to the device's viewer. */
    @Test
    public void videoPlaysInTheAppOrOpensOutside() throws Exception {
        // A null intent starts on the home screen, where the "2 - 1" row is match 101.
        MainActivity activity = AppHost.launchMain(server.url(), null);
        tap(activity.getWindow().getDecorView(), "2 - 1");
        // `tab` returns the video tab's view, and the title is searched for only inside that view.
        tap(tab(activity, R.string.video), "هدف الأهلي الأول أمام الزمالك");
        assertTrue(AppHost.topScreen(activity) instanceof VideoPlayerFragment);
        // Two back presses, first past the player and then past match 101's profile, before the
        // other match's row is tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.run(1500);
        tap(activity.getWindow().getDecorView(), "1 - 1");
        View videos = tab(activity, R.string.video);
        ((RecyclerView) videos.findViewById(R.id.recycle_videos)).scrollToPosition(2);
        AppHost.run(500);
        tap(videos, "تصريحات المدرب بعد المباراة");
        // A video on another host is not played in the app: it goes out as an ACTION_VIEW intent
        // that carries the video's URL.
        Intent outside = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://videos.example.org/highlights/507.mp4", outside.getDataString());
    }

    /** A goal's notification (destination 2) opens the goal with its comments from the server. */
    @Test
    public void goalNotificationOpensTheGoalWithItsComments() throws Exception {
        // Destination 2 opens a goal. Its title, type, minute and match come from the extras, and
        // its comments come from the server.
        MainActivity activity = notification(server.url(), "extra_destination_id", 2, "extra_even_id", 1001,
                "extra_even_title", "وسام أبو علي", "extra_even_type", 1, "extra_even_date", "12", "extra_live_id", 101);
        assertTrue(AppHost.topScreen(activity) instanceof GoalCommentActivity);
        // The minute extra "12" appears as "12`".
        assertShows(AppHost.topScreen(activity).getView(), "وسام أبو علي", "12`", "هدف", "هدف جميل");
    }
}
