/*
 * Checks loadPayload against JSON written straight into preferences, and its fallback when that
 * JSON cannot be read. It also tests the pure helpers over parsed matches: the known status set,
 * the widget name lists, isLive, resolveState, getRemainingMinutes and isWithinWindow. Each helper
 * is called with an explicit clock value, so the results do not depend on the real time.
 */
package app.widget

import android.content.Context
import com.garvotro.yallashoot.AppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The stored payload read back (`loadPayload`), and the status sets and clock rules on it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WidgetPayloadTest {

    private fun match(id: Int, status: Int, timestamp: Long = 0L, extra: String = "") =
        """{"matchId":$id,"homeTeamName":"Home $id","awayTeamName":"Away $id","homeScores":1,
           "awayScores":"2","status":$status,"matchTimestamp":$timestamp$extra}"""

    @Test
    fun storedPayloadIsParsed() {
        val context = AppHost.start(mapOf<String, Any>("main_url" to AppHost.NO_SERVER))
        // There is no liveMatchCount key, so the count of 2 read later matches the two liveMatches
        // entries.
        val json = """{"theme":"light","locale":"ar","labels":{"sectionNextMatch":"Next","use24HourTime":false,
            "matchCountForms":{"one":"{count} match","other":"{count} matches"}},
            "liveMatches":[${match(1, 3, extra = ",\"halfStartTimeInMilli\":1700000000")},${match(2, 4)}],
            "todaySchedule":[${match(1, 3)},${match(3, 1)}],"nextFavoriteMatch":${match(5, 0, 1_800_000_000)},
            "standingsSnippet":[{"position":1,"teamId":9,"teamName":"Nine","points":30}],
            "syncedKinds":["NextMatchWidget"],"lastUpdatedAt":17,"clockOffsetMs":null}"""
        context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit().putString(WIDGET_PAYLOAD_KEY, json).commit()

        val payload = loadPayload(context)
        assertEquals("light", payload.theme)
        assertEquals("Next", payload.labels.sectionNextMatch)
        // 3 uses the "other" form, with {count} replaced by the number.
        assertEquals("3 matches", payload.labels.formatPlural(3, payload.locale))
        assertFalse(payload.labels.use24HourTime)
        assertEquals(2, payload.liveMatchCount)
        assertEquals(1700000000L, payload.liveMatches[0].halfStartTimeInMilli)
        assertEquals(2, payload.liveMatches[0].awayScores)
        assertEquals(5, payload.nextFavoriteMatch!!.matchId)
        assertEquals("Nine", payload.standingsSnippet[0].teamName)
        assertEquals(listOf("NextMatchWidget"), payload.syncedKinds)
        // A null clockOffsetMs is read as 0.
        assertEquals(0L, payload.clockOffsetMs)
        // Live entries only, first per id: 1 (live list), 3 (schedule); 2 is finished.
        assertEquals(listOf(1, 3), payload.collectUniqueItems().map { it.matchId })
    }

    @Test
    fun missingOrBrokenPayloadGivesAnEmptyOne() {
        val context = AppHost.start(mapOf<String, Any>("main_url" to AppHost.NO_SERVER))
        // "{oops" is not valid JSON, so loadPayload gives an empty payload.
        context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit().putString(WIDGET_PAYLOAD_KEY, "{oops").commit()
        val payload = loadPayload(context)
        assertTrue(payload.liveMatches.isEmpty())
        assertNull(payload.nextFavoriteMatch)
        assertNull(payload.syncedKinds)
    }

    @Test
    fun statusSetsAndClockWindow() {
        // Status codes 4 and 12 are not in the known set, yet status 12 still resolves to FINISHED
        // below.
        assertEquals(setOf(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 99), WidgetCodeSets.KNOWN_CODES)
        assertEquals(13, WidgetKeys.allWidgetNames.size)
        assertTrue(WidgetKeys.allWidgetNames.containsAll(WidgetKeys.compactWidgetNames))
        val now = 1_800_000_000L
        // Kickoff 3000 s before now; the current half started 600 s before now.
        val live = parseMatch(JSONObject(match(1, 3, now - 3000, ",\"halfStartTimeInMilli\":${now - 600}")))
        assertTrue(isLive(live))
        assertEquals(MatchState.FRESH, resolveState(live, now, 0L))
        // Takes milliseconds; 35 equals 45 minus the 10 minutes since halfStartTimeInMilli.
        assertEquals(35, getRemainingMinutes(live, now * 1000, 0L))
        // Same match, FRESH at now, LIVE 1800 s later and FINISHED 9000 s later, which is 12000 s
        // after kickoff.
        assertEquals(MatchState.LIVE, resolveState(live, now + 1800, 0L))
        assertEquals(MatchState.FINISHED, resolveState(live, now + 9000, 0L))
        assertEquals(MatchState.FINISHED, resolveState(parseMatch(JSONObject(match(2, 12))), now, 0L))
        // A match with status 0 has no state.
        assertNull(resolveState(parseMatch(JSONObject(match(3, 0, now))), now, 0L))
        // 7000 s after now is 10000 s after kickoff, inside the window; 7900 s after now is 10900
        // s after kickoff, outside it, matching the 10800 s bound seen in HomeWidgetTest.
        assertTrue(isWithinWindow(live, (now + 7000) * 1000))
        assertFalse(isWithinWindow(live, (now + 7900) * 1000))
    }
}
