/*
 * Exercises the news lists: the drawer's paged latest news, a match's and a league's news tabs,
 * and the news the home shows on a day far from any match. openNewsFromDrawer, ids, click and
 * FIRST_TITLE are package-private, so NewsDetailTest reuses them. ids keeps null entries, which
 * the paging checks rely on to tell a page still loading from one that has landed. click climbs
 * from a matching text to its first clickable ancestor and reports whether a click ran, so callers
 * can retry it inside an await.
 */
package com.garvotro.yallashoot.screens.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.main.MainFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The news lists from the app's start: the drawer's latest news, an item's news, the home's news. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsListTest {

    /**
     * Title of the newest article, which is the first row in each list these tests open.
     */
    static final String FIRST_TITLE = "الأهلي يفوز على الزمالك في القمة";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    static NewsActivity openNewsFromDrawer(MainActivity activity) throws Exception {
        // Fires the drawer's news item through the menu directly, without opening the drawer.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_news, 0);
        AppHost.run(300);
        // The cast fails if the news screen has not become the top screen within the 300 ms run.
        return (NewsActivity) AppHost.topScreen(activity);
    }

    static List<String> ids(List<NewsObject> news) {
        List<String> ids = new ArrayList<>();
        for (NewsObject item : news) {
            // Null entries stay null, so a list that still holds one can be told apart from a
            // fully loaded list.
            ids.add(item == null ? null : item.getID());
        }
        return ids;
    }

    /** Clicks the view showing [text] (or its clickable parent) under [root]. */
    static boolean click(View root, String text) {
        // The text is trimmed before the comparison, so surrounding spaces in a title do not
        // prevent a match.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            View target = root;
            // Climbs to the first clickable ancestor; performClick's result is returned, so a view
            // whose click runs no listener lets the search go on with the next child.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawerNewsPagesToTheLastPageAndRefreshesWithTheEnglishNote() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        NewsActivity screen = openNewsFromDrawer(activity);
        AppHost.awaitText(activity, FIRST_TITLE);
        NewsParentFragment list = screen.viewModel.newsParentFragment;
        View note = screen.getView().findViewById(R.id.txv_news_note);
        assertEquals(View.GONE, note.getVisibility());

        // Each scroll to the end asks for the next page, until the last one (2 of 0..2) is in;
        // one more scroll asks for nothing.
        for (int size = 6; size <= 12; size += 3) {
            list.recyclerView.scrollToPosition(list.recyclerView.getAdapter().getItemCount() - 1);
            int expected = Math.min(size, 9);
            // A null entry marks a row still loading, so each wait also requires that none remain.
            AppHost.await(20, () -> list.viewModel.newsList.size() == expected && !list.viewModel.newsList.contains(null));
        }
        AppHost.run(1000);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), ids(list.viewModel.newsList));
        // currentPage counts from 0; a value of 2 with nine items means three pages of three.
        assertEquals(2, list.viewModel.currentPage);
        // The adapter count equals the data size, so no extra loading row is left at the end.
        assertEquals(9, list.recyclerView.getAdapter().getItemCount());

        // A tap on the title refreshes from the first page; an English reader gets the note.
        screen.preferences.sharedPreferences.edit().putString("language", "en").commit();
        // Scrolled back to the top before the title tap, so the refreshed first page is what is
        // laid out.
        list.recyclerView.scrollToPosition(0);
        AppHost.run(300);
        screen.titleText.performClick();
        // Three items means the refresh replaced the nine loaded ones instead of appending to
        // them.
        AppHost.await(20, () -> list.viewModel.newsList.size() == 3);
        AppHost.run(300);
        assertEquals(Arrays.asList("1", "2", "3"), ids(list.viewModel.newsList));
        // The note appears after the language was set to English and the list refreshed.
        assertEquals(View.VISIBLE, note.getVisibility());
    }

    @Test
    public void newsWithoutAnAnswerShowsTheNoConnectionView() throws Exception {
        MainActivity activity = AppHost.launchMain(AppHost.NO_SERVER, null);
        NewsParentFragment list = openNewsFromDrawer(activity).viewModel.newsParentFragment;
        AppHost.await(20, () -> list.noInternetLayout.getVisibility() == View.VISIBLE);
        // A failed request adds nothing to the list, not even a null loading entry.
        assertEquals(0, list.viewModel.newsList.size());
    }

    @Test
    public void matchProfileNewsTabListsOnlyThatMatchsNewsOrTheEmptyText() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        // Opens match 101's profile directly; its news tab should list article 1 only.
        activity.openMatchProfile(null, 101, null, null, null, null, true);
        NewsParentFragment news = openNewsTab(activity, 101);
        AppHost.awaitText(activity, FIRST_TITLE);
        assertEquals(Arrays.asList("1"), ids(news.viewModel.newsList));

        // A second profile opens on top; openNewsTab waits for the one whose liveId is 102, so the
        // earlier profile's tab is not clicked.
        activity.openMatchProfile(null, 102, null, null, null, null, true);
        NewsParentFragment none = openNewsTab(activity, 102);
        AppHost.await(20, () -> none.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(0, none.viewModel.newsList.size());
    }

    private static NewsParentFragment openNewsTab(MainActivity activity, int matchId) throws Exception {
        String tab = activity.getString(R.string.the_news);
        // The click runs inside the await condition, so it is retried until the right profile is
        // on top and its tab text is laid out; click returns true only once a listener has run.
        AppHost.await(20, () -> AppHost.topScreen(activity) instanceof MatchProfileActivity
                && ((MatchProfileActivity) AppHost.topScreen(activity)).viewModel.liveId == matchId
                && click(AppHost.topScreen(activity).getView(), tab));
        // Returns the profile's news fragment whether or not its data has arrived; callers wait
        // for text themselves.
        return ((MatchProfileActivity) AppHost.topScreen(activity)).viewModel.newsFragment;
    }

    @Test
    public void aLeaguesNewsTabThePagerAddsBackStillOpensItsNews() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        activity.openLeagueProfile("1", 1, 1, "الدوري المصري", "Egyptian League", "", 0, null, null);
        // 2500 ms lets the league profile and its tabs load before a tab is selected.
        AppHost.run(2500);
        LeagueProfileActivity league = (LeagueProfileActivity) AppHost.topScreen(activity);
        // Index 3 is the league profile's news tab.
        league.tabsController.selectTab(3);
        AppHost.awaitText(activity, FIRST_TITLE);
        // two pages away the pager drops the news tab, then adds the same fragment back
        league.tabsController.selectTab(0);
        AppHost.run(1000);
        league.tabsController.selectTab(3);
        AppHost.awaitText(activity, FIRST_TITLE);
        // Clicks inside the fragment the profile's view model keeps, proving that the re-added
        // fragment is the one on screen and that its rows still respond.
        assertTrue(click(league.viewModel.newsFragment.getView(), FIRST_TITLE));
        AppHost.run(1500);
        assertTrue(AppHost.topScreen(activity) instanceof NewDetailActivity);
    }

    @Test
    public void homeShowsTheNewsOnADayFarFromAnyMatch() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        MainFragment home = (MainFragment) AppHost.topScreen(activity);
        // Opens the date picker; onDateSet is then called directly with a date ten days ahead, as
        // the picker would call it.
        home.titleLayout.performClick();
        // Starts from the current time, so the date is always relative to today; Calendar.MONTH is
        // zero-based and is passed unchanged, matching what onDateSet is given here.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        home.onDateSet(home.helper, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppHost.awaitText(activity, FIRST_TITLE);
        // The news is a NewsActivity nested in the home's matches fragment under its TAG plus
        // "true", not a separate screen.
        NewsActivity nested = (NewsActivity) home.viewModel.matchesFragment.getChildFragmentManager()
                .findFragmentByTag(NewsActivity.TAG + "true");
        assertEquals(View.VISIBLE, nested.noMatchesText.getVisibility());
        assertEquals(View.GONE, nested.toolbarLayout.getVisibility());
        // The home stays on top, so the news was embedded rather than pushed as a new screen.
        assertSame(home, AppHost.topScreen(activity));
    }
}
