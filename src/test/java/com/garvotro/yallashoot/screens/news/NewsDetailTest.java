/*
 * Reaches the article screen three ways and checks its body text and comments: a tap on the drawer
 * news list's first row, a launch intent carrying notification extras, and an ACTION_VIEW link to
 * the news site. The comments sit in a RecyclerView reached through the article screen's comment
 * fragment. awaitComment waits until that list holds more than one item and scrolls to its end
 * before looking for a text. Another test walks the view tree to prove that the no-comments notice
 * shows exactly once and never lies over the article row.
 */
package com.garvotro.yallashoot.screens.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** The article with its comments: from a news row, a notification and the news site's link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsDetailTest {

    /**
     * Started once for the class; every test launches with its url.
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

    /** Scrolls the comments under the article to their end and waits for [text]. */
    private static void awaitComment(MainActivity activity, String text) throws Exception {
        // The comments list is reached through the top screen's view model chain; the cast fails
        // if the top screen is not an article.
        RecyclerView comments = ((NewDetailActivity) AppHost.topScreen(activity)).viewModel.commentFragment.viewModel.helper.recycle;
        // More than one item is awaited because adapter position 0 is the article itself, as the
        // no-comments test reads it; a count of 1 means no comment is in yet.
        AppHost.await(20, () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 1);
        // Scrolling to the last item gets its row laid out, so awaitText can find a comment placed
        // at the end.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        AppHost.awaitText(activity, text);
    }

    @Test
    public void tapOnANewsRowOpensTheArticleWithItsComments() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        NewsActivity screen = NewsListTest.openNewsFromDrawer(activity);
        AppHost.awaitText(activity, NewsListTest.FIRST_TITLE);
        // Position 0 holds the newest row, whose title was awaited just before.
        screen.viewModel.newsParentFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.awaitText(activity, "فاز الأهلي على الزمالك بهدفين مقابل هدف.");
        assertTrue(AppHost.topScreen(activity) instanceof NewDetailActivity);
        awaitComment(activity, "الزمالك يستحق التعادل");
    }

    /** The shown views under [view] that show [text]. */
    private static void shownTexts(View view, String text, List<View> found) {
        // A matching TextView is recorded and not descended into; isShown leaves out views hidden
        // by themselves or by any ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void anArticleWithNoCommentsShowsItsNoticeUnderTheArticle() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        RecyclerView news = NewsListTest.openNewsFromDrawer(activity).viewModel.newsParentFragment.recyclerView;
        AppHost.awaitText(activity, NewsListTest.FIRST_TITLE);
        // The target row sits at position 4, outside the first screen, so it is scrolled into view
        // before its title is clicked.
        news.scrollToPosition(4);
        AppHost.awaitText(activity, "الهلال يجدد عقد سالم الدوسري");
        NewsListTest.click(news, "الهلال يجدد عقد سالم الدوسري");
        AppHost.awaitText(activity, "مدد الهلال عقد قائده لموسمين.");
        CommentsViewModel comments = ((NewDetailActivity) AppHost.topScreen(activity)).viewModel.commentFragment.viewModel;
        // A pageOffset above 0 is awaited as the sign that the first comments page was handled;
        // the extra 500 ms lets the views settle.
        AppHost.await(20, () -> comments.pageOffset > 0);
        AppHost.run(500);
        View root = activity.getWindow().getDecorView();
        // The comments loading text must no longer be shown; the failure message lists every
        // visible text.
        assertFalse(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).contains(activity.getString(R.string.comments_loading)));
        // the notice lies over none of the article's rows, at the top and at the list's end
        RecyclerView list = comments.helper.recycle;
        List<View> notices = new ArrayList<>();
        // Two passes: end 0 checks the first layout, end 1 the layout after scrolling to the
        // list's last item.
        for (int end = 0; end < 2; end++) {
            if (end == 1) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppHost.run(300);
            }
            // Cleared on each pass, so the count checked after the loop holds only the notices
            // shown at the list's end.
            notices.clear();
            shownTexts(root, activity.getString(R.string.no_comments), notices);
            RecyclerView.ViewHolder article = list.findViewHolderForAdapterPosition(0);
            for (View notice : notices) {
                Rect at = new Rect();
                Rect articleAt = new Rect();
                notice.getGlobalVisibleRect(at);
                // Fails only when the article row is laid out, visible, and intersects a notice;
                // when position 0 has scrolled away there is no article row left to overlap.
                assertFalse(at + " over " + articleAt, article != null && article.itemView.getGlobalVisibleRect(articleAt) && Rect.intersects(at, articleAt));
            }
        }
        // Exactly one notice at the list's end: zero would mean it is not shown, two that it is
        // shown twice.
        assertEquals(1, notices.size());
    }

    @Test
    public void notificationAndNewsSiteLinkOpenTheirArticle() throws Exception {
        // Extras shaped like a notification's; with these values the launch opens the article
        // whose body is awaited next.
        Intent notification = new Intent().putExtra("extra_destination_id", 4).putExtra("news_id", "3");
        MainActivity activity = AppHost.launchMain(server.url(), notification);
        AppHost.awaitText(activity, "صلاح ومرموش يسجلان في فوز مصر.");
        awaitComment(activity, "الدفاع يحتاج إلى تدعيم");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yalla-sport.com/?p=2"));
        // Checks that the package manager resolves the site link to MainActivity before launching
        // with it.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Relaunching with the link opens the article named by its query, and that article's body
        // is awaited.
        activity = AppHost.launchMain(server.url(), link);
        AppHost.awaitText(activity, "أعلن مدرب النصر تشكيلته لمواجهة الهلال.");
    }
}
