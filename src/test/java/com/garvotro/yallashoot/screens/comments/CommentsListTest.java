/*
 * Exercises how comment lists load and show against a StubServer through the CommentsScreen
 * helpers. It covers paging match 101's comments to the last page, the hide-comments setting, the
 * no-connection view once the server is stopped, and the comments shown with a news item, a goal
 * event and a video.
 */
package com.garvotro.yallashoot.screens.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.NewsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The comments list of a match, news item, goal and video: loading, paging, hiding, failing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentsListTest extends CommentsScreen {

    @Test
    public void matchCommentsLoadPageByPageToTheLast() throws Exception {
        start(0, null);
        View comments = openMatchComments();
        RecyclerView list = comments.findViewById(R.id.recycle);
        // the list on a tall screen asks for the next page at once; the last page asks for no more
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(3000);
        // A comment from the second page is now shown.
        assertTrue(AppHost.visibleTexts(comments).contains("الدفاع يحتاج إلى تدعيم"));
        // 7 comments (2 pages of 5) and the ad slot
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void hiddenCommentsShowOnlyWhenAsked() throws Exception {
        start(2, null);
        ((AppMain) activity.getApplication()).getSharedPreferencesHelper().setHideComments(true);
        activity.openMatchProfile(null, 101, null, null, null, null, true);
        AppHost.run(1500);
        // find compares the whole text with equals, so the tab is looked up by the trimmed
        // user_space string.
        tap(AppHost.topScreen(activity).getView(), activity.getString(R.string.user_space).trim());
        View comments = AppHost.topScreen(activity).getView().findViewById(R.id.frame_comments);
        assertTrue(AppHost.visibleTexts(comments).contains(activity.getString(R.string.comments_hidden)));
        assertFalse(AppHost.visibleTexts(comments).contains("هدف رائع"));
        // Showing the comments must reveal them and also turn the stored hide setting off.
        tap(comments, activity.getString(R.string.show_comments));
        assertTrue(AppHost.visibleTexts(comments).contains("هدف رائع"));
        assertFalse(((AppMain) activity.getApplication()).getSharedPreferencesHelper().isHideComments(true));
    }

    @Test
    public void aFailedRequestShowsTheNoConnectionView() throws Exception {
        start(0, null);
        activity.openMatchProfile(null, 101, null, null, null, null, true);
        AppHost.run(1500);
        // The server is stopped after the match profile has loaded but before the fans tab asks
        // for its comments, so that request fails.
        server.stop();
        tap(AppHost.topScreen(activity).getView(), activity.getString(R.string.user_space).trim());
        AppHost.run(3000);
        View comments = AppHost.topScreen(activity).getView().findViewById(R.id.frame_comments);
        assertTrue(AppHost.visibleTexts(comments).contains(activity.getString(R.string.no_internet_connection)));
    }

    @Test
    public void newsGoalAndVideoShowTheirItemWithItsComments() throws Exception {
        start(0, null);
        // News item "2" must show its headline above its comments.
        activity.openNewsDetail(new NewsObject("2"), false, 0, true);
        awaitTop("أفضل لاعب في الملعب هو الحارس");
        assertTrue(AppHost.visibleTexts(AppHost.topScreen(activity).getView()).contains("رونالدو يقود تشكيل النصر أمام الهلال"));

        // Destination 2 with event id 1003 opens that goal's comments.
        activity.handleIntentDestination(new Intent().putExtra("extra_destination_id", 2).putExtra("extra_even_id", 1003));
        awaitTop("التشكيلة كانت خاطئة");

        // as a video notification opens it
        activity.openVideoPlayer(new Intent().putExtra("extra_video_id", 501).putExtra("extra_video_url", "https://youtu.be/dQw4w9WgXcQ")
                .putExtra("extra_show_reaction", true).getExtras(), null, 0, true);
        // The video's comments must load as well.
        awaitTop("مباراة ممتعة جداً");
    }
}
