/*
 * Exercises the leagues screens under Robolectric against a stub server that is started before
 * each test and stopped after it. The screens covered are the list of all leagues and its search,
 * hiding a league and following it again, a league's profile with its tabs, following and sharing,
 * the dragged order of the standings list, and the standings and scorers pages with their
 * no-connection view. Each test drives the MainActivity launched in setup through drawer items and
 * clicks, and lets the app settle with AppHost.run. It then reads the texts of views on the top
 * screen through find and texts. Follow and order checks read the app's database and
 * shared-preferences helpers directly, so they see what the UI stored.
 */
package com.garvotro.yallashoot.screens.leagues;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.net.Uri;

import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LeaguesTest {

    /**
     * The server is per test, not per class, so tests that stop it midway (the standings refresh
     * and the no-connection test) leave the other tests a running server.
     */
    private StubServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The server must be up first, since the window is launched with its url; no extra intent
        // is passed, so the app starts on its home screen.
        activity = AppHost.launchMain(server.url(), null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private View find(int id) {
        // Searches only the top screen's view, so ids that several screens reuse (recycle,
        // frame_share) resolve to the screen showing now.
        return AppHost.topScreen(activity).getView().findViewById(id);
    }

    private List<String> texts(int id) {
        // The visible strings under view id, in layout order, so list assertions also check the
        // order of rows.
        return AppHost.visibleTexts(find(id));
    }

    /** Taps [text] in the list [id] of the top screen. */
    private void tapRow(int id, String text) throws Exception {
        RecyclerView list = (RecyclerView) find(id);
        // Only rows currently laid out are children, so a row scrolled off screen is not found and
        // the error lists what was visible instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                // Gives the screen the tap opens time to load before the caller reads it.
                AppHost.run(3000);
                return;
            }
        }
        throw new AssertionError(text + " not in " + AppHost.visibleTexts(list));
    }

    /** Runs the main thread, its clock moving, until [done] holds, for at most 20 s. */
    private static void until(Callable<Boolean> done) throws Exception {
        // The deadline uses the wall clock while each failed check runs the main loop for 100 ms.
        // The condition is checked before any run, so one that already holds returns at once; one
        // that turns true after four steps costs four runs.
        for (long end = System.currentTimeMillis() + 20_000L; !done.call(); AppHost.run(100)) {
            assertTrue("not done in 20 s", System.currentTimeMillis() < end);
        }
    }

    /** Settings' notification leagues open the hidden leagues; its button opens all leagues. */
    private void openAllLeagues() throws Exception {
        // The order matters: settings must be on top before notification_league is looked up in
        // the whole window. btn_all_leagues is looked up in the top screen only after the
        // hidden-leagues screen has opened.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        AppHost.run(1000);
        activity.findViewById(R.id.notification_league).performClick();
        AppHost.run(1000);
        find(R.id.btn_all_leagues).performClick();
        AppHost.run(2000);
    }

    private boolean followed(int depId) {
        // Asks the app's database helper whether league depId is followed, wrapping the id in a
        // LeagueNotFollowingObject.
        return ((AppMain) RuntimeEnvironment.getApplication()).databaseHelper
                .isLeagueFollowed(new LeagueNotFollowingObject(depId, "", ""));
    }

    @Test
    public void allLeaguesShowTheServersLeaguesAndSearchNarrowsThem() throws Exception {
        openAllLeagues();
        // The five leagues come in the server's order; typing the cup word keeps the two names
        // containing it, and clearing the field brings all five back.
        assertEquals(List.of("الدوري المصري", "الدوري السعودي", "كأس العرب", "دوري أبطال أفريقيا", "كأس مصر"),
                texts(R.id.recycle));
        ((EditText) find(R.id.edt_search_league)).setText("كأس");
        AppHost.run(500);
        assertEquals(List.of("كأس العرب", "كأس مصر"), texts(R.id.recycle));
        ((EditText) find(R.id.edt_search_league)).setText("");
        AppHost.run(500);
        assertEquals(5, texts(R.id.recycle).size());
    }

    @Test
    public void leagueHiddenOnItsProfileIsListedAndFollowedAgain() throws Exception {
        openAllLeagues();
        // Opening a league from the all-leagues list follows it, so the favourite frame's click
        // then unfollows it; both states are checked without running the loop, so they change
        // synchronously.
        tapRow(R.id.recycle, "الدوري السعودي");
        assertTrue(followed(2));
        find(R.id.frame_favorite).performClick();
        assertFalse(followed(2));
        activity.openLeaguesNotFollowing();
        AppHost.run(1000);
        // The not-following list shows the hidden league's name and its follow-again button;
        // pressing it follows league 2 again and empties the list, which then shows the no-data
        // text.
        assertEquals(List.of("الدوري السعودي", "متابعة مجددا"), texts(R.id.recycle));
        find(R.id.btn_follow_again).performClick();
        AppHost.run(1000);
        assertTrue(followed(2));
        assertTrue(texts(R.id.recycle).isEmpty());
        assertEquals(View.VISIBLE, find(R.id.txv_no_data).getVisibility());
    }

    @Test
    public void leagueProfileShowsItsHeadTabsAndFollowsItsTeams() throws Exception {
        openAllLeagues();
        tapRow(R.id.recycle, "الدوري المصري");
        // The header's fourth and fifth visible texts are the league's Arabic and English names;
        // indices 3 to 5 skip the header's first three texts.
        assertEquals(List.of("الدوري المصري", "Egyptian Premier League"), texts(R.id.linear_league_header).subList(3, 5));
        assertEquals(List.of("المباريات", "الترتيب", "الهدافون", "الأخبار"), texts(R.id.recycler_tabs));
        assertTrue(texts(R.id.recycle_matches).contains("بيراميدز"));
        find(R.id.frame_follow).performClick();
        AppHost.run(2000);
        AppMain app = (AppMain) RuntimeEnvironment.getApplication();
        // Following the league's teams stores a flag whose key ends with league id 1 and marks
        // team 7 as a favourite in the team table.
        assertTrue(app.getSharedPreferencesHelper().sharedPreferences.getBoolean("isFavoriteAllLeagueTeams1", false));
        assertTrue(app.databaseHelper.getTeamListDao().find(7).is_fav == 1);
        // Sharing saves a picture to the gallery (see sharedPicture), so the storage permission is
        // granted before the share button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        find(R.id.frame_share).performClick();
        AppHost.run(500);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the matches tab the share opens a dialog of four choices, and choice 0 shares the
        // coming matches.
        assertEquals(4, share.getListView().getCount());
        // the coming matches, shared as a picture
        share.getListView().performItemClick(null, 0, 0);
        AppHost.run(1500);
        // The matches list still shows its rows after a picture of them has been shared.
        assertTrue(texts(R.id.recycle_matches).contains("بيراميدز"));
        assertSharedAPicture();
        tapRow(R.id.recycler_tabs, "الترتيب");
        // On the standings tab the share goes straight to the chooser, with no dialog pick in
        // between.
        find(R.id.frame_share).performClick();
        AppHost.run(1500);
        assertSharedAPicture();
        // A league without standings: no standings tab and no following of its teams.
        activity.onBackPressed();
        AppHost.run(1000);
        tapRow(R.id.recycle, "كأس مصر");
        assertEquals(List.of("المباريات", "الأخبار"), texts(R.id.recycler_tabs));
        assertEquals(View.GONE, find(R.id.frame_follow).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSharePickOffersThePictureOfTheRowsTheMatchesTabThenLists() throws Exception {
        openAllLeagues();
        tapRow(R.id.recycle, "الدوري السعودي");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] all = sharedPicture(3);
        byte[] live = sharedPicture(1);
        assertTrue(texts(R.id.recycle_matches).contains("النصر"));
        assertFalse(texts(R.id.recycle_matches).contains("الاتحاد"));
        assertFalse(Arrays.equals(all, live));
        // the same pick again shares the live rows as they were laid out before it
        assertArrayEquals(sharedPicture(1), live);
    }

    /** Picks option [index] of the share dialog; the picture the share then offers. */
    private byte[] sharedPicture(int index) throws Exception {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // the gallery's next insert is numbered one past those before it
        int next = shadowOf(activity.getContentResolver()).getInsertStatements().size() + 1;
        // Registering the stream at that uri captures the bytes the app writes for its picture.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + next), picture);
        find(R.id.frame_share).performClick();
        AppHost.run(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        AppHost.run(1500);
        assertSharedAPicture();
        return picture.toByteArray();
    }

    /** The last share offered one picture to the apps that send images. */
    private void assertSharedAPicture() {
        // getNextStartedActivity consumes the started intent, so each share can be checked once;
        // the chooser must wrap a send intent of a JPEG with a stream extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Pulls the list down as a user does: the layout's own refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the listener the screen registered from the library's private field and calls it,
        // as a real pull would; if the library renames that field, this helper fails with
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppHost.run(2000);
    }

    /** Long-presses row [from] of the list and drags it over row [to], then drops it. */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        View row = list.getChildAt(from);
        // x is the row's horizontal centre and y its vertical centre in list coordinates; end lies
        // one pixel above the target row's bottom, so the drop lands inside that row.
        float x = row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        float end = list.getChildAt(to).getY() + list.getChildAt(to).getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        // After the press the helper waits 1000 ms, so the touch becomes a long press that starts
        // the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.run(1000);
        for (int i = 1; i <= 10; i++) {
            // Ten moves each cover a tenth of the way, 50 ms apart. With y 50 and end 199, the
            // first move is at 64.9 and the tenth at 199.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i * 50, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            AppHost.run(100);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, end, 0));
        AppHost.run(1000);
    }

    @Test
    public void leaguesOrderDraggedIsKeptAndUsedByTheHomeList() throws Exception {
        // The standings page lists four leagues, without the Egyptian cup that the all-leagues
        // list shows.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(2000);
        assertEquals(List.of("الدوري المصري", "الدوري السعودي", "كأس العرب", "دوري أبطال أفريقيا"), texts(R.id.recycle));
        drag((RecyclerView) find(R.id.recycle), 0, 1);
        // Dropping row 0 onto row 1 swaps the first two leagues.
        assertEquals(List.of("الدوري السعودي", "الدوري المصري", "كأس العرب", "دوري أبطال أفريقيا"), texts(R.id.recycle));
        AppMain app = (AppMain) RuntimeEnvironment.getApplication();
        // The order is stored as league id to position: after the swap, league 2 is at 0 and
        // league 1 at 1, and leagues 3 and 4 keep positions 2 and 3.
        assertEquals(Map.of(2, 0, 1, 1, 3, 2, 4, 3), app.getSharedPreferencesHelper().getLeaguesOrder());
        activity.onBackPressed();
        AppHost.run(500);
        // The home list is refreshed by a pull, and it then groups the Saudi league before the
        // Egyptian one, following the stored order.
        pull(activity.findViewById(R.id.swipe_refresh_matches));
        List<String> home = AppHost.visibleTexts(activity.findViewById(R.id.recycle_matches));
        assertTrue(home.toString(), home.indexOf("الدوري السعودي") < home.indexOf("الدوري المصري"));
        // Reset forgets the order: the page is in the server's order again.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(1000);
        find(R.id.btn_reset_sort).performClick();
        AppHost.run(2000);
        // Reset empties the stored map, so the first row is again the server's first league.
        assertTrue(app.getSharedPreferencesHelper().getLeaguesOrder().isEmpty());
        assertEquals("الدوري المصري", texts(R.id.recycle).get(0));
    }

    @Test
    public void anOrderSavedFromALongerListKeepsEveryLeague() throws Exception {
        // saved while more leagues were listed: the Arab Cup 5th, the Egyptian league 6th
        ((AppMain) RuntimeEnvironment.getApplication()).getSharedPreferencesHelper().saveLeaguesOrder(Map.of(3, 4, 1, 5));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(2000);
        assertEquals(List.of("كأس العرب", "الدوري المصري", "الدوري السعودي", "دوري أبطال أفريقيا"), texts(R.id.recycle));
    }

    @Test
    public void leagueStandingsAndScorersWithTheTeamsLeagueSpinnerAndRefresh() throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_scorers, 0);
        AppHost.run(2000);
        tapRow(R.id.recycle, "الدوري المصري");
        // The scorers page of the Egyptian league lists its players.
        assertTrue(texts(R.id.recycle_order_player).contains("وسام أبو علي"));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(2000);
        tapRow(R.id.recycle, "الدوري المصري");
        // The row at index 2 of the standings table shows the team and its columns exactly as
        // listed.
        assertEquals(List.of("3", "الزمالك", "10", "6", "3", "1", "7", "21"),
                AppHost.visibleTexts(((RecyclerView) find(R.id.recycle_league_order)).getChildAt(2)));
        // A team's standings tab picks among the team's leagues; the cup has no table.
        activity.openTeamProfile(new TeamObject(2, "الزمالك", "Zamalek", "", 1, 0, 0, 0, 1, 1), null, null, false);
        AppHost.run(1000);
        ((ViewPager) find(R.id.view_pager)).setCurrentItem(2);
        Spinner spinner = (Spinner) find(R.id.spinner);
        RecyclerView table = (RecyclerView) find(R.id.recycle_league_order);
        // Loading is asynchronous, so until waits for both the spinner and the table to fill
        // instead of running for a fixed time.
        until(() -> spinner.getCount() == 3 && table.getAdapter() != null && table.getAdapter().getItemCount() == 3);
        spinner.setSelection(2);
        // Choosing the spinner's third entry, the cup, empties the table without showing the
        // no-connection view.
        until(() -> table.getAdapter().getItemCount() == 0);
        assertEquals(List.of("كأس مصر"), AppHost.visibleTexts(spinner.getSelectedView()));
        assertEquals(View.GONE, find(R.id.no_internet).getVisibility());
        activity.onBackPressed();
        AppHost.run(1000);
        server.stop();
        // With the server stopped, a pull on the standings screen fails and shows the
        // no-connection view.
        pull((SwipeRefreshLayout) find(R.id.swip));
        assertEquals(View.VISIBLE, find(R.id.no_internet).getVisibility());
    }

    @Test
    public void failedRequestsShowTheNoConnectionView() throws Exception {
        // Stopped before any screen opens, so every request of the all-leagues and standings
        // screens fails.
        server.stop();
        openAllLeagues();
        assertEquals(View.VISIBLE, find(R.id.no_internet).getVisibility());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_standings, 0);
        AppHost.run(2000);
        assertEquals(View.VISIBLE, find(R.id.no_internet).getVisibility());
    }
}
