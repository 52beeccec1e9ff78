/*
 * Drives posting on match 101's comments through the screens, using the CommentsScreen helpers
 * against a StubServer. storedId asks the server what it kept. One test follows a member who is
 * refused an empty comment, then posts, likes and replies in the sheet. Another follows a guest
 * who is sent to LoginActivity. A third follows a notification intent that opens the reply screen
 * of comment 8.
 */
package com.garvotro.yallashoot.screens.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyBottomSheetFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyIndependentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Posting on a match's comments: comments, likes and replies by a member, a guest sent to sign in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentRepliesTest extends CommentsScreen {

    @Test
    public void memberAddsACommentLikesItAndRepliesInTheSheet() throws Exception {
        // User 1 is signed in by writing userId and a token after launch.
        start(1, null);
        View comments = openMatchComments();
        // A whitespace-only comment is refused with the toast "empty comment".
        type(comments, R.id.edt_content_comment, R.id.btn_send, "   ");
        assertEquals("empty comment", ShadowToast.getTextOfLatestToast());

        type(comments, R.id.edt_content_comment, R.id.btn_send, "تعليق جديد");
        // Type 3 with parent 0 is a top-level comment on match 101; its id becomes the parent in
        // the later reply lookup.
        int id = storedId(3, 101, 0, "تعليق جديد");
        View row = row(comments, "تعليق جديد");

        row.findViewById(R.id.txv_comment_like).performClick();
        // The like request runs for 1500 ms before the label is checked against comment_like
        // formatted with 1.
        AppHost.run(1500);
        assertEquals(activity.getString(R.string.comment_like, 1),
                ((TextView) row(comments, "تعليق جديد").findViewById(R.id.txv_comment_like)).getText().toString());

        row(comments, "تعليق جديد").findViewById(R.id.txv_comment_reply).performClick();
        // The reply tap opens a CommentReplyBottomSheetFragment as the top screen.
        AppHost.run(2000);
        Fragment sheet = AppHost.topScreen(activity);
        assertTrue(sheet instanceof CommentReplyBottomSheetFragment);
        type(sheet.getView(), R.id.edt_reply, R.id.btn_reply_send, "رد جديد");
        assertTrue(AppHost.visibleTexts(sheet.getView()).contains("رد جديد"));
        // The reply is kept under the new comment's id, and its own id is larger than the
        // parent's.
        assertTrue(storedId(3, 101, id, "رد جديد") > id);
        // After going back from the sheet, the parent row's reply label must read comment_replies
        // formatted with 1.
        activity.onBackPressed();
        AppHost.run(1500);
        assertEquals(activity.getString(R.string.comment_replies, 1),
                ((TextView) row(comments, "تعليق جديد").findViewById(R.id.txv_comment_reply)).getText().toString());
    }

    @Test
    public void guestIsAskedToSignInAndNothingIsPosted() throws Exception {
        // userId 0 leaves the app signed out.
        start(0, null);
        View comments = openMatchComments();
        type(comments, R.id.edt_content_comment, R.id.btn_send, "ضيف");
        assertTrue(AppHost.topScreen(activity) instanceof LoginActivity);
        // -1 means the server kept no comment with this text.
        assertEquals(-1, storedId(3, 101, 0, "ضيف"));
    }

    @Test
    public void notificationOpensTheReplyScreenOfItsCommentToReplyOn() throws Exception {
        // Shaped like a comment notification: destination 3, live id 101, news_id as the string
        // "101", and comment 8.
        Intent intent = new Intent().putExtra("extra_destination_id", 3).putExtra("extra_live_id", 101)
                .putExtra("news_id", "101").putExtra("extra_comment_id", 8);
        start(2, intent);
        // Waits for comment 8's text, then expects the reply screen on top with an existing reply
        // shown.
        awaitTop("صحيح، كان مستواه ممتازاً");
        assertTrue(AppHost.topScreen(activity) instanceof CommentReplyIndependentFragment);
        assertTrue(AppHost.visibleTexts(AppHost.topScreen(activity).getView()).contains("ننتظر المباراة القادمة"));
        type(AppHost.topScreen(activity).getView(), R.id.edt_reply, R.id.btn_reply_send, "رد من الإشعار");
        awaitTop("رد من الإشعار");
        // The new reply is kept with comment 8 as its parent.
        assertTrue(storedId(3, 101, 8, "رد من الإشعار") > 0);
    }
}
