/*
 * Runs the app's Retrofit Webservice, taken from NetworkHelper's ApiClient, against a stub server
 * process started before each test and stopped after it. Setup starts the app as after its first
 * start, with the server's URL and a user token, and waits for the start's favourites upload so it
 * cannot land mid-test. The tests cover day filtering under time zone shifts, keyword search,
 * paging, posted data read back, and refusals, down to how NetworkHelper.handleResponse reports an
 * HTTP 400.
 */
package com.garvotro.yallashoot.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.MatchPredictionResultObject;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelAddComment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.UserObject;
import com.garvotro.yallashoot.core.model.UserPointsObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * The app's own Webservice (through NetworkHelper's ApiClient, with main_url set to the backend
 * stand-in in stubs/server) against that server: one test per kind of work it does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackendStandInTest {

    /**
     * Listens on a port it picks itself, so its URL is known only after start returns.
     */
    private StubServer server;
    private AppMain app;
    private Webservice api;

    @Before
    public void startServerAndApp() throws Exception {
        server = StubServer.start();
        Map<String, Object> settings = AppHost.afterFirstStart(server.url());
        settings.put("userToken", "tok-ahmed");
        // The start's last step uploads the favourites when this is set; waiting for it keeps
        // that upload from landing in the middle of a test.
        settings.put("isHasFavoriteChangeToSendToServer", true);
        // AppHost.start drops the singletons an earlier test left, so the app is built again with
        // this test's server URL.
        app = AppHost.start(settings);
        SharedPreferences prefs = app.getSharedPreferencesHelper().sharedPreferences;
        AppHost.await(30, () -> !prefs.getBoolean("isHasFavoriteChangeToSendToServer", true));
        // The Retrofit service the app itself builds, so requests go through its own client and
        // converters.
        api = app.getNetworkHelper().apiClient.getService();
    }

    @After
    public void stopServer() throws Exception {
        // Stops the python process, forcibly if it has not exited within 5 s.
        server.stop();
    }

    /**
     * Formats now plus fromToday days as yyyy-MM-dd in UTC, so the host's time zone cannot move
     * the date; fromToday 1 adds 86,400,000 ms, one day.
     */
    private static String utcDay(int fromToday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }

    /**
     * Returns the first match with this live_id, or null, so a missing match fails the test at its
     * next getter.
     */
    private static MatchObject match(List<MatchObject> matches, int liveId) {
        for (MatchObject m : matches) {
            if (m.getLive_id() == liveId) {
                return m;
            }
        }
        return null;
    }

    /** The ids, less match 112: it starts 15 hours after the server does, so its day varies. */
    private static List<Integer> liveIds(List<MatchObject> matches) {
        // Keeps the server's order, so comparing with a list also checks the order.
        List<Integer> ids = new ArrayList<>();
        for (MatchObject m : matches) {
            if (m.getLive_id() != 112) ids.add(m.getLive_id());
        }
        return ids;
    }

    /** A suspend Webservice method run to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T suspended(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws Exception {
        // runBlocking drives the call on this thread until it returns; the raw cast lets a Java
        // lambda taking an explicit Continuation pass as the suspend block.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    @Test
    public void matchesAreFilteredByTheDayAfterTheTimeZoneShift() throws Exception {
        // The token written as userToken before the test.
        String token = app.getNetworkHelper().accountHelper.getUserToken();
        String today = utcDay(0);
        String tomorrow = utcDay(1);

        // The worker's request (no time zone: UTC): today's matches only, some finished, live, coming.
        List<MatchObject> utc = api.getMatches(token, today, 1, 0, 0).execute().body().getItems();
        // Only the four dated today in UTC; 108 and 109 appear below only when the next day is
        // asked for.
        assertEquals(Arrays.asList(101, 102, 103, 104), liveIds(utc));
        for (MatchObject m : utc) {
            assertEquals(today, m.getLive_date());
        }
        // Each status is read by live_id, so the check does not rest on list positions.
        assertEquals(Arrays.asList("0", "2", "1", "1"),
                Arrays.asList(match(utc, 101).getLive_stu(), match(utc, 102).getLive_stu(), match(utc, 103).getLive_stu(),
                        match(utc, 104).getLive_stu()));
        MatchObject late = match(utc, 104);
        // The kick-off comes in 12-hour parts: 22:30 UTC reads hour 10, minute 30, PM.
        assertEquals("10:30PM", late.getLive_h() + ":" + late.getLive_m() + late.getLive_pam());

        // At GMT+3 the 22:30 UTC kick-off is 01:30 AM the next day: it leaves today's list for tomorrow's.
        List<MatchObject> plus3Today = api.getMatchesWithTimeZone(token, today, 1, 0, 3f, 1).execute().body().getItems();
        assertEquals(Arrays.asList(101, 102, 103), liveIds(plus3Today));
        // 05:00 PM at GMT+3 puts 101's kick-off at 14:00 UTC.
        assertEquals("05:00PM", match(plus3Today, 101).getLive_h() + ":" + match(plus3Today, 101).getLive_m()
                + match(plus3Today, 101).getLive_pam());
        List<MatchObject> plus3Tomorrow = api.getMatchesWithTimeZone(token, tomorrow, 1, 0, 3f, 1).execute().body().getItems();
        MatchObject shifted = match(plus3Tomorrow, 104);
        // The shift moves live_date as well as the hour.
        assertEquals(tomorrow, shifted.getLive_date());
        assertEquals("01:30AM", shifted.getLive_h() + ":" + shifted.getLive_m() + shifted.getLive_pam());

        // with_tomorrow adds the next day's matches, in kick-off order.
        List<MatchObject> twoDays = api.getMatchesWithTimeZone(token, today, 1, 1, -4.5f, 1).execute().body().getItems();
        // At GMT-4.5 match 104 stays today, 22:30 less 4:30 being 18:00; 109 before 108 shows the
        // order is not by id.
        assertEquals(Arrays.asList(101, 102, 103, 104, 109, 108), liveIds(twoDays));
        // The same 14:00 UTC kick-off less 4.5 hours gives 09:30 AM.
        assertEquals("09:30AM", match(twoDays, 101).getLive_h() + ":" + match(twoDays, 101).getLive_m()
                + match(twoDays, 101).getLive_pam());
    }

    @Test
    public void keywordSearchesReturnOnlyWhatMatches() throws Exception {
        // The lowercase keyword finds names written with a capital M, so the search ignores case.
        List<OrderPlayersDetailsObject> players = api.searchPlayers("", 1, "mohamed", 1).execute().body().getItems();
        assertEquals(2, players.size());
        assertEquals("Mohamed El Shenawy", players.get(0).getName_en());
        assertEquals("Mohamed Salah", players.get(1).getName_en());
        // Keywords in Arabic script are matched too; only the first result's id is checked.
        assertEquals(41, api.searchPlayers("", 1, "رونالدو", 0).execute().body().getItems().get(0).getPlayer_id());

        List<NewsObject> news = api.searchNews("ar", 1, "الأهلي", 1, 1).execute().body().getItems();
        assertEquals(Arrays.asList(new NewsObject("1")), news);
        // A keyword nothing matches gives an empty list, not an error.
        assertTrue(api.searchVideos("", 1, "no such words").execute().body().getItems().isEmpty());
        assertEquals(3, api.searchVideos("", 1, "هدف").execute().body().getItems().size());
    }

    @Test
    public void listsArePagedByRequiredPageAndPagesCount() throws Exception {
        ResultModelBase<List<NewsObject>> first = api.getLatestNews("ar", 1, 1, 0, 1, 1).execute().body();
        // Three items a page: page 0 holds 1 to 3, page 2 holds 7 to 9, and page 3 lies past
        // pages_count 3, so it is empty.
        assertEquals(3, first.getPages_count());
        assertEquals(Arrays.asList(new NewsObject("1"), new NewsObject("2"), new NewsObject("3")), first.getItems());
        assertEquals(Arrays.asList(new NewsObject("7"), new NewsObject("8"), new NewsObject("9")),
                api.getLatestNews("ar", 1, 1, 2, 0, 1).execute().body().getItems());
        assertTrue(api.getLatestNews("ar", 1, 1, 3, 0, 1).execute().body().getItems().isEmpty());

        // A team's news, and the best users ranked by the points their predictions earned.
        assertEquals(Arrays.asList(new NewsObject("1"), new NewsObject("5")),
                api.getItemNews("ar", 1, "2", "team", 1, 0, 1, 1).execute().body().getItems());
        ResultModelBase<List<UserObject>> users = api.getAllUsers("", 1, 0).execute().body();
        // All users fit on one page.
        assertEquals(1, users.getPages_count());
        // Points come back as strings, highest first.
        assertEquals(Arrays.asList("7", "2", "0"), Arrays.asList(users.getItems().get(0).getPoints(),
                users.getItems().get(1).getPoints(), users.getItems().get(2).getPoints()));
    }

    @Test
    public void postedDataIsReadBack() throws Exception {
        NetworkHelper helper = app.getNetworkHelper();
        String token = helper.accountHelper.getUserToken();

        // A comment, then the news item's comments (newest first) and a like on it.
        Response<ResultModelAddComment<Integer>> added =
                suspended((scope, c) -> api.addNewsComments("", 1, 1, 3, 0, "تعليق جديد", 1, c));
        // The new comment's id comes back in items.
        assertTrue(added.body().isStatus());
        int id = added.body().getItems();
        List<CommentObject> comments = api.getNewsComments("", 1, 1, 0, 1, 0, 0, 1).execute().body().getItems();
        // The new comment comes first; three in all means the item held two before it.
        assertEquals(id, comments.get(0).getId());
        assertEquals(3, comments.size());
        assertTrue(api.performCommentAction("", 1, 1, id, "", "like").execute().body().isStatus());
        // A single like takes likeNum to 1, as the new comment started with none.
        assertEquals(1, api.getCommentByID("", 1, id).execute().body().getItems().get(0).getLikeNum());

        // A prediction, then the user's predictions and the match's counts.
        assertTrue(api.predictMatch("", 1, 103, 2, 1, 3).execute().body().isStatus());
        UserPointsObject mine = api.getUserPredictions("", 1, 3, 0).execute().body().getItems().get(0);
        // The stored prediction keeps match 103 and the 2-1 score as sent.
        assertEquals(Arrays.asList(103, 2, 1), Arrays.asList(mine.getLive_id(), mine.getTeam_a(), mine.getTeam_b()));
        MatchPredictionResultObject counts = api.getPredictMatch("", 1, 103).execute().body().getItems();
        // Team A scored more in 2-1, so the prediction counts in team_a_count.
        assertEquals(1, counts.getTeam_a_count());
        assertEquals(0, counts.getDraw_count());   // the user's earlier 1-1 was replaced

        // Favourite teams sent the app's way (NetworkHelper.sendFavoriteIds), then one more, read back.
        helper.accountHelper.editor.putBoolean("isHasFavoriteChangeToSendToServer", true).commit();
        // The favourite team ids go as one comma-separated string, with the token fcm-1.
        suspended((scope, c) -> helper.sendFavoriteIds("1,4", "fcm-1", c));
        assertFalse(helper.accountHelper.sharedPreferences.getBoolean("isHasFavoriteChangeToSendToServer", true));
        assertTrue(api.favATeam(token, "fcm-1", 1, 5).execute().body().getItems());
        List<Integer> teams = new ArrayList<>();
        for (TeamObject t : api.getMySubscribtions(token, 1).execute().body().getItems()) {
            teams.add(t.getTeam_id());
        }
        // 1 and 4 from the upload, then 5 from favATeam.
        assertEquals(Arrays.asList(1, 4, 5), teams);
    }

    @Test
    public void unknownIdsAnswerStatusFalseAndMissingFieldsHttp400() throws Exception {
        // The HTTP call succeeds for the unknown match 999, so only status false and null items
        // tell of the miss.
        ResultModelBase<List<MatchObject>> noMatch = api.getMatchInfo("", 1, 999, 0f, 1).execute().body();
        assertFalse(noMatch.isStatus());
        assertNull(noMatch.getItems());
        assertFalse(api.getPlayerInfo("", 1, 999).execute().body().isStatus());
        assertFalse(api.getTimeline("", 1, 999, 1).execute().body().isStatus());
        // Predictions close when a match has started; comments need a known user.
        assertFalse(api.predictMatch("", 1, 101, 1, 0, 1).execute().body().isStatus());
        // Only the fourth argument differs from the accepted call in postedDataIsReadBack: 3
        // there, 999 here.
        Response<ResultModelAddComment<Integer>> refused =
                suspended((scope, c) -> api.addNewsComments("", 1, 1, 999, 0, "x", 1, c));
        assertFalse(refused.body().isStatus());
        assertEquals("unknown user", refused.body().getMessage());

        // Retrofit leaves out a null field: the server answers 400, which NetworkHelper reports with its code.
        Response<ResultModelBase<List<NewsObject>>> missing = api.searchNews("", 1, null, 1, 1).execute();
        assertEquals(400, missing.code());
        // errorBody can be read only once, as string() consumes it.
        assertTrue(missing.errorBody().string().contains("missing field: keyword"));
        Resource<ResultModelBase<List<NewsObject>>> resource = app.getNetworkHelper().handleResponse(missing);
        // The cast throws ClassCastException, failing the test, if handleResponse returns another
        // Resource kind.
        assertEquals(400, ((Resource.Error<?>) resource).code);
        // A date as dd.MM.yyyy instead of yyyy-MM-dd is refused with 400 too, not taken as a day
        // with no matches.
        assertEquals(400, api.getMatches("", "16.12.2025", 1, 0, 0).execute().code());
    }
}
