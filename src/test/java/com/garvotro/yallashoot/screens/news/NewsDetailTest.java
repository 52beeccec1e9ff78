package com.garvotro.yallashoot.screens.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The article with its comments: from a news row, a notification and the news site's link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsDetailTest {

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
        RecyclerView comments = ((NewDetailActivity) AppHost.topScreen(activity)).viewModel.commentFragment.viewModel.helper.recycle;
        AppHost.await(20, () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 1);
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        AppHost.awaitText(activity, text);
    }

    @Test
    public void tapOnANewsRowOpensTheArticleWithItsComments() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        NewsActivity screen = NewsListTest.openNewsFromDrawer(activity);
        AppHost.awaitText(activity, NewsListTest.FIRST_TITLE);
        screen.viewModel.newsParentFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.awaitText(activity, "فاز الأهلي على الزمالك بهدفين مقابل هدف.");
        assertTrue(AppHost.topScreen(activity) instanceof NewDetailActivity);
        awaitComment(activity, "الزمالك يستحق التعادل");
    }

    @Test
    public void notificationAndNewsSiteLinkOpenTheirArticle() throws Exception {
        Intent notification = new Intent().putExtra("extra_destination_id", 4).putExtra("news_id", "3");
        MainActivity activity = AppHost.launchMain(server.url(), notification);
        AppHost.awaitText(activity, "صلاح ومرموش يسجلان في فوز مصر.");
        awaitComment(activity, "الدفاع يحتاج إلى تدعيم");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yalla-sport.com/?p=2"));
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        activity = AppHost.launchMain(server.url(), link);
        AppHost.awaitText(activity, "أعلن مدرب النصر تشكيلته لمواجهة الهلال.");
    }
}
