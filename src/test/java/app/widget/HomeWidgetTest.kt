/*
 * Three Robolectric tests over the home-screen widgets. The first writes one payload straight into
 * preferences and places thirteen widget receivers with ids 1 to 13. It waits until each widget
 * shows its expected text and checks a crest image served by a local HTTP server. Then it patches
 * the score through HomeWidgetUpdater and waits for the live widgets to redraw. The second applies
 * push-shaped maps to a stored payload and reads the JSON back to check the clock, ending and
 * counting rules. The third checks WorkManager scheduling and WidgetReloader.nextRefreshDelay
 * against a fixed clock.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvotro.yallashoot.AppHost
import com.garvotro.yallashoot.widgets.ImportantMatchesWidgetReceiver
import com.garvotro.yallashoot.widgets.LiveListWidgetReceiver
import com.garvotro.yallashoot.widgets.NewsWidgetReceiver
import com.garvotro.yallashoot.widgets.StandingsWidgetReceiver
import com.garvotro.yallashoot.widgets.TeamsGridWidgetReceiver
import com.garvotro.yallashoot.widgets.TodayScheduleWidgetReceiver
import com.garvotro.yallashoot.widgets.TransfersWidgetReceiver
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Widgets placed through the host's AppWidgetManager draw the stored payload and are redrawn
 * after a push patches it; then the patching and scheduling rules under them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeWidgetTest {

    /**
     * Set before every test by AppHost.start in start().
     */
    private lateinit var app: Context

    @Before
    fun start() {
        app = AppHost.start(mapOf<String, Any>("main_url" to AppHost.NO_SERVER))
    }

    /**
     * Team names carry the id, so expected texts such as "Home 5 - Away 5" pick out one match;
     * matchTime is always "20:00".
     */
    private fun match(id: Int, status: Int, home: Int = 0, timestamp: Long = 0L) = JSONObject(
        mapOf("matchId" to id, "homeTeamName" to "Home $id", "awayTeamName" to "Away $id", "homeScores" to home,
            "awayScores" to 0, "status" to status, "matchTimestamp" to timestamp, "matchTime" to "20:00"),
    )

    /**
     * commit() writes synchronously, so the payload is stored before any widget is placed or
     * patched.
     */
    private fun savePayload(payload: JSONObject) {
        app.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit()
            .putString(WIDGET_PAYLOAD_KEY, payload.toString()).commit()
    }

    /**
     * Fails with a null-pointer error if no payload is stored.
     */
    private fun stored() = JSONObject(
        app.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).getString(WIDGET_PAYLOAD_KEY, null)!!,
    )

    @Test
    fun eachKindShowsThePayloadAndIsRedrawnAfterAPatch() {
        val labels = JSONObject(mapOf("sectionNextMatch" to "Next match", "sectionTransfers" to "Transfers",
            "matchCount" to "Live now", "sectionToday" to "Today", "sectionImportant" to "Big games"))
        // A crest the host's network serves: the live match's home crest is drawn beside its name.
        val crest = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Port 0 lets the system choose a free port; the crest URL reads the chosen one back from
        // images.address.port.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Sends the PNG with its exact byte count as the response length.
            createContext("/crest.png") { it.sendResponseHeaders(200, crest.size().toLong()); it.responseBody.use { body -> crest.writeTo(body) } }
            start()
        }
        // Match 1, live (status 3), with home score 1.
        val live = match(1, 3, home = 1).put("homeTeamImageUrl", "http://127.0.0.1:${images.address.port}/crest.png")
        savePayload(JSONObject().put("labels", labels)
            .put("liveMatches", JSONArray().put(live)).put("liveMatchCount", 1).put("pinnedTeamLiveMatch", live)
            .put("todaySchedule", JSONArray().put(live).put(match(7, 0)))
            .put("nextFavoriteMatch", match(5, 0)).put("countdownMatch", match(6, 0))
            .put("importantMatches", JSONArray().put(match(8, 0)))
            .put("standingsSnippet", JSONArray().put(JSONObject(mapOf("position" to 1, "teamName" to "Alpha FC", "points" to 30))))
            .put("competitionRanking", JSONArray().put(JSONObject(mapOf("position" to 1, "teamName" to "Beta FC", "points" to 40))))
            .put("newsHeadlines", JSONArray().put(JSONObject(mapOf("id" to 1, "title" to "Derby tonight"))))
            .put("favoriteTeams", JSONArray().put(JSONObject(mapOf("id" to 3, "title" to "Gamma FC", "ranking" to 2))))
            .put("transfers", JSONArray().put(JSONObject(mapOf("playerName" to "Sami", "teamOutName" to "Alpha FC",
                "teamInName" to "Beta FC", "feeLabel" to "5M")))))
        // These five kinds show live match 1, expected as "Home 1 1 - 0 Away 1": home name "Home
        // 1", score 1 - 0, away name "Away 1".
        val liveKinds = mapOf(WidgetPreviewProvider::class.java to 1, WidgetStateProvider::class.java to 2,
            WidgetUpdateProvider::class.java to 3, LiveListWidgetReceiver::class.java to 4,
            TodayScheduleWidgetReceiver::class.java to 5)
        // Each entry pairs a widget id with a text that widget must show: id 8 shows
        // competitionRanking ("1. Beta FC"), id 10 shows standingsSnippet ("1. Alpha FC"), id 12
        // shows a team title with its ranking.
        val others = mapOf(WidgetSyncProvider::class.java to (6 to "Home 5 - Away 5"),
            WidgetWorkerProvider::class.java to (7 to "Home 6 - Away 6"), WidgetProviderEntry::class.java to (8 to "1. Beta FC"),
            ImportantMatchesWidgetReceiver::class.java to (9 to "Home 8 - Away 8"),
            StandingsWidgetReceiver::class.java to (10 to "1. Alpha FC"), NewsWidgetReceiver::class.java to (11 to "Derby tonight"),
            TeamsGridWidgetReceiver::class.java to (12 to "Gamma FC  #2"), TransfersWidgetReceiver::class.java to (13 to "Sami: Alpha FC → Beta FC"))
        liveKinds.forEach { (receiver, id) -> AppHost.placeWidget(app, receiver, id) }
        others.forEach { (receiver, shown) -> AppHost.placeWidget(app, receiver, shown.first) }
        // Thirteen distinct providers placed give thirteen installed widget names.
        assertEquals(13, WidgetReloader.getInstalledWidgetNames(app)!!.size)
        liveKinds.values.forEach { AppHost.awaitWidgetShows(app, it, "Home 1 1 - 0 Away 1") }
        others.values.forEach { (id, text) -> AppHost.awaitWidgetShows(app, id, text) }
        // Widget 6 shows exactly three texts: the section label, the next favourite match and its
        // time.
        assertEquals(listOf("Next match", "Home 5 - Away 5", "20:00"), AppHost.widgetTexts(app, 6))
        // Stopped after every widget has been drawn; the drawable check below needs no network.
        images.stop(0)
        // Searches the view tree depth-first for an ImageView described as "Home 1", the live
        // match's home team.
        fun crestOf(view: View?): ImageView? = when {
            view is ImageView && view.contentDescription == "Home 1" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { crestOf(view.getChildAt(it)) }
            else -> null
        }
        // A non-null drawable on widget 1's crest view shows the image was fetched and set.
        assertNotNull(crestOf(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(1))?.drawable)

        // A goal pushed for the live match: every widget showing it is redrawn with the new score.
        runBlocking { HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "match_goal_cancel", "match_id" to 1, "home_score" to 2)) }
        // Only the five kinds showing match 1 are awaited; code "match_goal_cancel" with an Int
        // match_id still moves the score to 2 - 0.
        liveKinds.values.forEach { AppHost.awaitWidgetShows(app, it, "Home 1 2 - 0 Away 1") }
    }

    @Test
    fun patchingRules() {
        // Match 1 (status 3) sits in the live list, today's schedule and the pinned slot;
        // liveMatchCount 7 differs from the list size, so the ending below must decrement the
        // stored count.
        savePayload(JSONObject()
            .put("liveMatches", org.json.JSONArray().put(match(1, 3)).put(match(2, 1)))
            .put("liveMatchCount", 7)
            .put("todaySchedule", org.json.JSONArray().put(match(1, 3)).put(match(3, 0)))
            .put("pinnedTeamLiveMatch", match(1, 3)))
        // Unknown push types and matches the payload lacks change nothing.
        runBlocking {
            // Both return false, as nothing changed: "news" is not a patching code, and match 99
            // is not in the payload.
            assertFalse(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "news", "match_id" to 1)))
            assertFalse(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "match_event", "match_id" to 99)))
            // Second half, "50'" = 3000 s elapsed: the half started 300 s before now (stored in seconds).
            assertTrue(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "match_event", "matchId" to 1, "minute" to "50'")))
        }
        val nowSec = System.currentTimeMillis() / 1000
        val live = stored().getJSONArray("liveMatches").getJSONObject(0)
        // Allows 2 s for time passing between the patch and this read.
        assertTrue(Math.abs(nowSec - 300 - live.getLong("halfStartTimeInMilli")) <= 2)
        // 50 minutes times 60 gives 3000 s.
        assertEquals(3000, live.getInt("initCurrentLiveTimeInSec"))
        // The copy of match 1 in todaySchedule is patched too, not only the one in the live list.
        assertEquals(3000, stored().getJSONArray("todaySchedule").getJSONObject(0).getInt("initCurrentLiveTimeInSec"))

        // The match ends: status 4, clock fields cleared, dropped from the live list and pinned slot, count 7 - 1.
        runBlocking { HomeWidgetUpdater.patchWidgetPayload(app, mapOf("item_type" to "match_ended", "match_id" to 1)) }
        val ended = stored()
        // Only match 2 stays in the live list.
        assertEquals(listOf(2), (0 until ended.getJSONArray("liveMatches").length()).map {
            ended.getJSONArray("liveMatches").getJSONObject(it).getInt("matchId")
        })
        // 7 minus the one ended match.
        assertEquals(6, ended.getInt("liveMatchCount"))
        assertTrue(ended.isNull("pinnedTeamLiveMatch"))
        val today = ended.getJSONArray("todaySchedule").getJSONObject(0)
        assertEquals(4, today.getInt("status"))
        // The clock fields are cleared to null on the schedule copy, which stays listed with
        // status 4.
        assertTrue(today.isNull("halfStartTimeInMilli"))
    }

    @Test
    fun refreshSchedulingAndBoostDelay() {
        val work = WorkManager.getInstance(app)
        // A kind list enqueues the unique work "yallashoot_widget_refresh"; the empty list below
        // cancels that same work, so single() still finds one entry.
        WidgetReloader.scheduleRefresh(app, listOf("NextMatchWidget"))
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("yallashoot_widget_refresh").get().single().state)
        WidgetReloader.scheduleRefresh(app, emptyList<String>())
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("yallashoot_widget_refresh").get().single().state)

        // A fixed clock in milliseconds; the timestamps in the matches are in seconds, hence nowMs
        // / 1000.
        val nowMs = 1_800_000_000_000L
        // Status 1, kicked off 60 s before now.
        val fresh = parseMatch(match(1, 1, timestamp = nowMs / 1000 - 60))
        // Status 3, kicked off 5000 s before now, with the current half started 2400 s before now.
        val running = parseMatch(match(2, 3, timestamp = nowMs / 1000 - 5000).put("halfStartTimeInMilli", nowMs / 1000 - 2400))
        // A fresh match floors the delay at 48 s; a running one waits for its three-hour bound.
        assertEquals(48L, WidgetReloader.nextRefreshDelay(arrayListOf(fresh, running), nowMs, 0L))
        // Alone, the running match waits until 10800 s after kickoff: 10800 - 5000 = 5800 s.
        assertEquals(10800L - 5000L, WidgetReloader.nextRefreshDelay(arrayListOf(running), nowMs, 0L))
        // A finished match (status 4) alone gives 0.
        assertEquals(0L, WidgetReloader.nextRefreshDelay(arrayListOf(parseMatch(match(3, 4))), nowMs, 0L))
    }
}
