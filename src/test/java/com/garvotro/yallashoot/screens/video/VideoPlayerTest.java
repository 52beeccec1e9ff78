/*
 * Opens the video screen from MainActivity in three ways: from a match's videos tab, from a launch
 * intent carrying a video notification's extras, and from an app-video link passed as intent data.
 * It then checks what the player loads: a YouTube or Dailymotion embed URL, a tweet embedded as
 * HTML, an outside ACTION_VIEW for other hosts, or the error picture. The activity is built with
 * its own ActivityController so that finish can take it through pause, stop and destroy after each
 * test. tap and find locate views by trimmed visible text, and videoById asks the server directly
 * whether a like was stored.
 */
package com.garvotro.yallashoot.screens.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/**
 * The video screen from the app's start: a match's video, a video notification and the app-video
 * link open it; YouTube (asked at the stand-in through the youtube_url setting), Dailymotion and
 * Twitter play in their embeds, other links open outside; comments, likes and the banner.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp")
public class VideoPlayerTest {

    private StubServer server;
    /**
     * Stays null until launch runs, which finish checks before ending the activity.
     */
    private ActivityController<MainActivity> host;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Ends the activity as the host does, so that its screens leave the event bus. */
    @After
    public void finish() throws Exception {
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    /** AppHost.launchMain, keeping the host's controller. */
    private void launch(Intent intent) throws Exception {
        // Starts from the settings AppHost uses after a first start, sets firstTimeworldcup to
        // false and starts the app with them before the activity is built.
        Map<String, Object> settings = AppHost.afterFirstStart(server.url());
        settings.put("firstTimeworldcup", false);
        AppHost.start(settings);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.garvotro.yallashoot", MainActivity.class.getName());
        if (intent != null) {
            // The given intent's extras and data are copied onto an explicit launch of
            // MainActivity, so a notification or a link arrives as the app's start intent.
            launch.putExtras(intent).setData(intent.getData());
        }
        host = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = host.get();
        AppHost.run(1500);
    }

    /** Opens this match as its row does and taps its videos tab. */
    private void openMatchVideos(int matchId) throws Exception {
        // Only the match id and the final flag are given; the other arguments are null.
        activity.openMatchProfile(null, matchId, null, null, null, null, true);
        AppHost.run(1500);
        // The tab label is trimmed because find compares trimmed text.
        tap(activity.getString(R.string.video).trim());
    }

    /** The video screen on top, once its player (or error picture) is shown, for at most 20 s. */
    private VideoPlayerFragment player(int videoId) throws Exception {
        AppHost.await(20, () -> AppHost.topScreen(activity) instanceof VideoPlayerFragment
                && ((VideoPlayerFragment) AppHost.topScreen(activity)).progressFrame.getParent() == null);
        VideoPlayerFragment player = (VideoPlayerFragment) AppHost.topScreen(activity);
        // The tag is the prefix plus the video id, which confirms the screen is for the requested
        // video.
        assertEquals(VideoPlayerFragment.FRAGMENT_TAG_PREFIX + videoId, player.getTag());
        return player;
    }

    private static WebView webView(VideoPlayerFragment player) {
        ViewGroup frame = player.getView().findViewById(R.id.frame_video_player);
        // Returns null when the player frame is empty, as it is for an unplayable video.
        return frame.getChildCount() == 0 ? null : (WebView) frame.getChildAt(0);
    }

    @Test
    public void aMatchVideoPlaysItsYoutubeEmbedWithItsCommentsAndALikeIsKept() throws Exception {
        launch(null);
        openMatchVideos(101);
        tap("هدف الأهلي الأول أمام الزمالك");
        VideoPlayerFragment player = player(501);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(webView(player)).getLastLoadedUrl());
        AppHost.awaitText(activity, "مباراة ممتعة جداً");
        assertTrue(AppHost.visibleTexts(player.getView()).contains("هدف الأهلي الأول أمام الزمالك"));
        assertEquals(View.VISIBLE, activity.bannerFrame.getVisibility());

        // Tapping the count of 10 likes must show 11 and store 11 at the server.
        tap(activity.getString(R.string.video_like_count, 10));
        assertTrue(AppHost.visibleTexts(player.getView()).contains(activity.getString(R.string.video_like_count, 11)));
        assertTrue(videoById(501).contains("\"likes_count\": 11"));
    }

    @Test
    public void dailymotionPlaysInItsEmbedAndAnotherHostOpensOutside() throws Exception {
        launch(null);
        openMatchVideos(102);
        tap("هدف رونالدو في الهلال");
        assertEquals("https://www.dailymotion.com/embed/video/x8kq2zb", shadowOf(webView(player(503))).getLastLoadedUrl());
        // Back returns to the match's videos tab, where the next video is tapped.
        activity.onBackPressed();
        AppHost.run(1000);

        tap("تصريحات المدرب بعد المباراة");
        // A link on another host starts an ACTION_VIEW activity with the link itself, and no
        // player is shown.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://videos.example.org/highlights/507.mp4", opened.getDataString());
        assertFalse(AppHost.topScreen(activity) instanceof VideoPlayerFragment);
    }

    @Test
    public void aVideoNotificationOpensTheTweetsPlayerWhoseFullScreenBackEnds() throws Exception {
        String tweet = "https://mobile.twitter.com/yallashoot/status/1867000000000000001";
        launch(new Intent().putExtra("extra_destination_id", 6).putExtra("extra_video_id", 504)
                .putExtra("extra_video_url", tweet).putExtra("extra_video_title", "ملخص مباراة مصر والجزائر"));
        VideoPlayerFragment player = player(504);
        WebView webView = webView(player);
        // A tweet is loaded as HTML that links to it, not as a URL.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("href=\"" + tweet + "\""));
        assertTrue(AppHost.visibleTexts(player.getView()).contains("ملخص مباراة مصر والجزائر"));

        // the tweet's video asks for full screen, as the WebView does on its button
        boolean[] ended = {false};
        // The callback records onCustomViewHidden; full screen must turn on sensor landscape and
        // hide the banner, and back must end it through the callback, restore both and keep the
        // player on top.
        shadowOf(webView).getWebChromeClient().onShowCustomView(new View(activity), () -> ended[0] = true);
        AppHost.run(200);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.bannerFrame.getVisibility());
        activity.onBackPressed();
        AppHost.run(200);
        assertTrue(ended[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.bannerFrame.getVisibility());
        assertEquals(player, AppHost.topScreen(activity));
    }

    @Test
    public void theAppVideoLinkOpensItsVideoAskedForByIdAndAnUnplayableOneShowsTheError() throws Exception {
        // The video id comes from the link's id parameter, which player checks against the
        // fragment's tag.
        launch(new Intent().setData(Uri.parse("https://www.yalla-sport.com/app-video?id=508")));
        VideoPlayerFragment player = player(508);
        assertTrue(AppHost.visibleTexts(player.getView()).contains("أجمل لقطات المباراة"));
        // YouTube's page (the stand-in's) says the video can't be played embedded
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.img_error).getVisibility());
        // No WebView is added when the video cannot be embedded.
        assertNull(webView(player));
    }

    /** Taps the shown view with this text (or its clickable parent) on the screen on top. */
    private void tap(String text) throws Exception {
        View view = find(AppHost.topScreen(activity).getView(), text);
        assertTrue(text + " not shown", view != null);
        // Climbs to the nearest ancestor with a click listener, such as a row wrapping its title
        // text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.run(1500);
    }

    private static View find(View view, String text) {
        // Skips a hidden view together with all its children, so text in hidden tabs never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        // Searches depth first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in's answer to getVideoByID for this video. */
    private String videoById(int id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "getVideoByID").openConnection();
        // Writing a body through getOutputStream after setDoOutput(true) sends the request as a
        // POST with these form fields.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("accessToken=t&is_android=1&video_id=" + id).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole response one token.
            return in.useDelimiter("\\A").next();
        }
    }
}
