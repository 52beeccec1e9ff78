package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvotro.yallashoot.AppHost
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private lateinit var app: Context

    @Before
    fun start() {
        app = AppHost.start(mapOf<String, Any>("main_url" to AppHost.NO_SERVER))
    }

    private fun match(id: Int, status: Int, home: Int = 0, timestamp: Long = 0L) = JSONObject(
        mapOf("matchId" to id, "homeTeamName" to "Home $id", "awayTeamName" to "Away $id", "homeScores" to home,
            "awayScores" to 0, "status" to status, "matchTimestamp" to timestamp, "matchTime" to "20:00"),
    )

    private fun savePayload(payload: JSONObject) {
        app.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit()
            .putString(WIDGET_PAYLOAD_KEY, payload.toString()).commit()
    }

    private fun stored() = JSONObject(
        app.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).getString(WIDGET_PAYLOAD_KEY, null)!!,
    )

    /** Binds a widget of this receiver on the host and sends the host's update broadcast. */
    private fun place(receiver: Class<*>, id: Int) {
        val component = ComponentName(app, receiver)
        val info = AppWidgetProviderInfo().apply { provider = component; minWidth = 300; minHeight = 200 }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    @Test
    fun nextMatchWidgetIsPlacedAndDrawnByGlance() {
        savePayload(JSONObject().put("nextFavoriteMatch", match(5, 2)))
        place(WidgetSyncProvider::class.java, 42)
        assertEquals(listOf("NextMatchWidget"), WidgetReloader.getInstalledWidgetNames(app))
        val deadline = System.currentTimeMillis() + 15_000
        while (shadowOf(AppWidgetManager.getInstance(app)).getViewFor(42) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Glance's session ran in WorkManager and the host applied its RemoteViews.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(42)
        assertEquals("rootView", view!!.resources.getResourceEntryName(view.id))
    }

    @Test
    fun patchingRules() {
        savePayload(JSONObject()
            .put("liveMatches", org.json.JSONArray().put(match(1, 3)).put(match(2, 1)))
            .put("liveMatchCount", 7)
            .put("todaySchedule", org.json.JSONArray().put(match(1, 3)).put(match(3, 0)))
            .put("pinnedTeamLiveMatch", match(1, 3)))
        // Unknown push types and matches the payload lacks change nothing.
        runBlocking {
            assertFalse(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "news", "match_id" to 1)))
            assertFalse(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "match_event", "match_id" to 99)))
            // Second half, "50'" = 3000 s elapsed: the half started 300 s before now (stored in seconds).
            assertTrue(HomeWidgetUpdater.patchWidgetPayload(app, mapOf("code" to "match_event", "matchId" to 1, "minute" to "50'")))
        }
        val nowSec = System.currentTimeMillis() / 1000
        val live = stored().getJSONArray("liveMatches").getJSONObject(0)
        assertTrue(Math.abs(nowSec - 300 - live.getLong("halfStartTimeInMilli")) <= 2)
        assertEquals(3000, live.getInt("initCurrentLiveTimeInSec"))
        assertEquals(3000, stored().getJSONArray("todaySchedule").getJSONObject(0).getInt("initCurrentLiveTimeInSec"))

        // The match ends: status 4, clock fields cleared, dropped from the live list and pinned slot, count 7 - 1.
        runBlocking { HomeWidgetUpdater.patchWidgetPayload(app, mapOf("item_type" to "match_ended", "match_id" to 1)) }
        val ended = stored()
        assertEquals(listOf(2), (0 until ended.getJSONArray("liveMatches").length()).map {
            ended.getJSONArray("liveMatches").getJSONObject(it).getInt("matchId")
        })
        assertEquals(6, ended.getInt("liveMatchCount"))
        assertTrue(ended.isNull("pinnedTeamLiveMatch"))
        val today = ended.getJSONArray("todaySchedule").getJSONObject(0)
        assertEquals(4, today.getInt("status"))
        assertTrue(today.isNull("halfStartTimeInMilli"))
    }

    @Test
    fun refreshSchedulingAndBoostDelay() {
        val work = WorkManager.getInstance(app)
        WidgetReloader.scheduleRefresh(app, listOf("NextMatchWidget"))
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("yallashoot_widget_refresh").get().single().state)
        WidgetReloader.scheduleRefresh(app, emptyList<String>())
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("yallashoot_widget_refresh").get().single().state)

        val nowMs = 1_800_000_000_000L
        val fresh = parseMatch(match(1, 1, timestamp = nowMs / 1000 - 60))
        val running = parseMatch(match(2, 3, timestamp = nowMs / 1000 - 5000).put("halfStartTimeInMilli", nowMs / 1000 - 2400))
        // A fresh match floors the delay at 48 s; a running one waits for its three-hour bound.
        assertEquals(48L, WidgetReloader.nextRefreshDelay(arrayListOf(fresh, running), nowMs, 0L))
        assertEquals(10800L - 5000L, WidgetReloader.nextRefreshDelay(arrayListOf(running), nowMs, 0L))
        assertEquals(0L, WidgetReloader.nextRefreshDelay(arrayListOf(parseMatch(match(3, 4))), nowMs, 0L))
    }
}
