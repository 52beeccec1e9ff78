/*
 * Applies a match push notification to the widget JSON payload stored in shared preferences.
 * patchWidgetPayload checks the push and confirms that the match sits in one of the payload's
 * match slots. It then derives the incoming fields once and runs applyMatchUpdate over every slot
 * with the same values. Finished matches lose their clock fields and are dropped from the live
 * list. Otherwise the live list is rebuilt, keeping only entries with a live status code. The
 * edited payload is committed before WidgetReloader is asked to refresh the widgets.
 */
package app.widget

import android.content.Context
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object HomeWidgetUpdater {
    /**
     * Push codes this updater acts on; any other code makes patchWidgetPayload return false
     * without touching the payload.
     */
    private val PUSH_TYPES = setOf(
        "match_live",
        "match_started",
        "match_ended",
        "match_event",
        "match_lineups",
        "match_probable_lineups",
        "match_penalty",
        "match_var_review",
        "match_var_decision",
        "match_goal_cancel",
        "match_reminder"
    )
    /**
     * A status in this set sends an update down the clearing path: clock fields are nulled and the
     * match is removed from liveMatches.
     */
    private val FINISHED_STATUSES = setOf(4, 12, 14, 15)
    /**
     * Only these statuses get a clock rebuilt from the pushed elapsed time; status 1 falls to the
     * zero offset below.
     */
    private val TIMED_STATUSES = setOf(1, 3, 7, 9)

    // Patches a single widget match entry in place when its matchId equals the pushed one.
    @Throws(JSONException::class)
    private fun applyMatchUpdate(
        matchId: Int,
        incomingHome: Int?,
        incomingAway: Int?,
        incomingStatus: Int?,
        hasIncomingUpdate: Boolean,
        nowSecUtc: Long,
        clearLiveClockFields: Boolean,
        elapsedSecFromPush: Int?,
        exTimeFromPush: Int?,
        match: JSONObject,
    ) {
        // Entries without a positive matchId never match, because parsePositiveId returns null for
        // them.
        if (parsePositiveId(match.opt("matchId")) != matchId) return
        incomingHome?.let { match.put("homeScores", it) }
        incomingAway?.let { match.put("awayScores", it) }
        incomingStatus?.let { match.put("status", it) }
        // The timestamp is set whenever the push carried any usable field, even if that field
        // equals the stored value.
        if (hasIncomingUpdate) {
            match.put("updatedAt", nowSecUtc)
        }
        // Falls back to the stored status, so a push carrying only a score still takes the
        // clearing path for an entry already in FINISHED_STATUSES.
        val status = incomingStatus ?: parseNonNegativeInt(match.opt("status"))
        // The early return also skips the exTime write below, so finished entries keep whatever
        // exTime they had.
        if (clearLiveClockFields || (status != null && status in FINISHED_STATUSES)) {
            match.put("halfStartTimeInMilli", JSONObject.NULL)
            match.put("initCurrentLiveTimeInSec", JSONObject.NULL)
            return
        } else {
            if (elapsedSecFromPush != null && status != null && status in TIMED_STATUSES) {
                val extraSec = when (status) {
                    3 -> 45 * 60 // second half
                    7 -> 90 * 60 // ET first half
                    9 -> 105 * 60 // ET second half
                    else -> 0 // first half
                }
                // Example: status 3 with 3000 pushed seconds gives 3000 - 2700 = 300, and
                // nowSecUtc minus 300 is stored; a result below zero is clamped to 0, so the
                // stored start is never later than now.
                val baseRegulationSec = (elapsedSecFromPush - extraSec).coerceAtLeast(0)
                match.put("halfStartTimeInMilli", nowSecUtc - baseRegulationSec)
                match.put("initCurrentLiveTimeInSec", elapsedSecFromPush)
            }
        }
        // Reached only on the non-clearing path; a null exTime leaves the stored one unchanged.
        exTimeFromPush?.let { match.put("exTime", it) }
    }

    /**
     * Status codes that keep an entry in liveMatches, or in pinnedTeamLiveMatch, after a
     * non-finishing update.
     */
    private val LIVE_STATUS_CODES = WidgetCodeSets.KNOWN_CODES

    /**
     * Prefers live_sec, then live_seconds, and only then parses a minute string such as 67+3' with
     * the quote stripped and the parts split on +, giving (67 + 3) * 60 = 4200 seconds. A bad base
     * minute returns null, while a bad or negative extra part counts as 0.
     */
    private fun parseElapsedSeconds(notification: Map<*, *>): Int? {
        parseNonNegativeInt(notification["live_sec"])?.let { return it }
        parseNonNegativeInt(notification["live_seconds"])?.let { return it }

        val minuteRaw = parseNonBlankString(notification["minute"]) ?: return null
        val cleaned = minuteRaw.replace("'", "").trim()
        if (cleaned.isEmpty()) return null
        val parts = cleaned.split('+')
        val minute = parts.first().trim().toIntOrNull() ?: return null
        if (minute < 0) return null
        val extra = parts.getOrNull(1)?.trim()?.toIntOrNull()?.takeIf { it >= 0 } ?: 0
        return ((minute + extra) * 60)
    }

    private fun parseNonNegativeInt(value: Any?): Int? {
        if (value == null || value == JSONObject.NULL) return null
        return when (value) {
            is Number -> value.toInt().takeIf { it >= 0 }
            is String -> {
                val trimmed = value.trim()
                if (trimmed.isEmpty() || trimmed.equals("null", ignoreCase = true)) {
                    null
                } else {
                    trimmed.toDoubleOrNull()?.toInt()?.takeIf { it >= 0 }
                }
            }
            else -> null
        }
    }

    /**
     * True when any object in the array under key has the given matchId; non-object elements are
     * skipped, and a missing array gives false.
     */
    private fun containsMatch(data: JSONObject, matchId: Int, key: String): Boolean {
        val list = data.optJSONArray(key) ?: return false
        for (i in 0 until list.length()) {
            val item = list.optJSONObject(i) ?: continue
            if (parsePositiveId(item.opt("matchId")) == matchId) return true
        }
        return false
    }

    /**
     * Single-object counterpart of containsMatch, for slots that hold one match.
     */
    private fun containsSingleMatch(data: JSONObject, matchId: Int, key: String): Boolean {
        val item = data.optJSONObject(key) ?: return false
        return parsePositiveId(item.opt("matchId")) == matchId
    }

    /**
     * Same parsing as parseNonNegativeInt, except that 0 is also rejected, so an id of 0 never
     * matches anything.
     */
    private fun parsePositiveId(value: Any?): Int? {
        return parseNonNegativeInt(value)?.takeIf { it > 0 }
    }

    /**
     * Converts any value with toString and trims it, treating empty text or the literal null as
     * absent.
     */
    private fun parseNonBlankString(value: Any?): String? {
        val raw = value?.toString()?.trim() ?: return null
        if (raw.isEmpty() || raw.equals("null", ignoreCase = true)) return null
        return raw
    }

    /**
     * Names handed to WidgetReloader.reloadAll after each successful patch.
     */
    private val WIDGET_PROVIDERS = listOf(
        "LiveSingleWidget",
        "LiveListWidget",
        "TeamLiveWidget",
        "LockScreenWidget",
        "TodayScheduleWidget",
        "ImportantMatchesWidget",
        "NextMatchWidget",
        "CompetitionWidget",
        "CountdownWidget",
    )

    /**
     * Returns false for an empty notification, an unknown code, no positive match id, no stored
     * payload, a match present in no slot, or any exception caught below; returns true after the
     * commit and the widget reloads.
     */
    suspend fun patchWidgetPayload(context: Context, notification: Map<String, Any?>?): Boolean {
        if (notification.isNullOrEmpty()) return false
        val code = parseNonBlankString(notification["code"])
            ?: parseNonBlankString(notification["item_type"])
        if (code == null || code !in PUSH_TYPES) return false

        // match_id is checked before matchId; a zero or negative id ends the call.
        val matchId = parsePositiveId(notification["match_id"])
            ?: parsePositiveId(notification["matchId"])
            ?: return false

        val prefs = context.applicationContext.getSharedPreferences(
            "yallashoot_home_widget",
            Context.MODE_PRIVATE,
        )
        val rawPayload = prefs.getString("widget_payload", null) ?: return false
        try {
            val data = JSONObject(rawPayload)

            // The payload is rewritten only when the pushed match sits in one of these six slots.
            val matchExists = containsMatch(data, matchId, "liveMatches") ||
                containsMatch(data, matchId, "todaySchedule") ||
                containsMatch(data, matchId, "importantMatches") ||
                containsSingleMatch(data, matchId, "nextFavoriteMatch") ||
                containsSingleMatch(data, matchId, "countdownMatch") ||
                containsSingleMatch(data, matchId, "pinnedTeamLiveMatch")
            if (!matchExists) return false

            val incomingHome = parseNonNegativeInt(notification["home_score"])
                ?: parseNonNegativeInt(notification["home_scores"])
            val incomingAway = parseNonNegativeInt(notification["away_score"])
                ?: parseNonNegativeInt(notification["away_scores"])
            var incomingStatus = parseNonNegativeInt(notification["status"])
            var elapsedSecFromPushBase = parseElapsedSeconds(notification)
            // A match_ended code or a finished status sends every slot down the clearing path.
            val clearLiveClockFields = code == "match_ended" ||
                (incomingStatus != null && incomingStatus in FINISHED_STATUSES)
            // match_ended with no status, or with a status outside FINISHED_STATUSES, is forced to
            // 4, a member of that set, so stored entries read as finished.
            if (clearLiveClockFields && (incomingStatus == null || incomingStatus !in FINISHED_STATUSES)) {
                incomingStatus = 4
            }
            // Dropped because the clearing path writes no clock; this also keeps it out of
            // hasIncomingUpdate.
            if (clearLiveClockFields) {
                elapsedSecFromPushBase = null
            }
            val exTimeFromPush: Int? =
                parseNonNegativeInt(notification["ex_time"])
                    ?: parseNonNegativeInt(notification["exTime"])
                    ?: parseNonNegativeInt(notification["extra_time"])
            // On the clearing path incomingStatus is never null, so this is always true there.
            val hasIncomingUpdate =
                incomingHome != null ||
                    incomingAway != null ||
                    incomingStatus != null ||
                    elapsedSecFromPushBase != null ||
                    exTimeFromPush != null
            // A missing or JSON-null clockOffsetMs counts as 0; the offset is added to device time
            // before the conversion to seconds.
            val clockOffsetMs = if (!data.isNull("clockOffsetMs")) {
                data.optLong("clockOffsetMs", 0L)
            } else {
                0L
            }
            // Example: 1,700,000,000,500 ms plus an offset of -500 gives 1,700,000,000 seconds.
            val nowSecUtc = (System.currentTimeMillis() + clockOffsetMs) / 1000

            // Entries are edited in place by applyMatchUpdate, and every slot receives the same
            // derived values, so copies of one match stay consistent.
            data.optJSONArray("todaySchedule")?.let { list ->
                for (i in 0 until list.length()) {
                    val match = list.optJSONObject(i) ?: continue
                    applyMatchUpdate(
                        matchId,
                        incomingHome,
                        incomingAway,
                        incomingStatus,
                        hasIncomingUpdate,
                        nowSecUtc,
                        clearLiveClockFields,
                        elapsedSecFromPushBase,
                        exTimeFromPush,
                        match,
                    )
                    list.put(i, match)
                }
            }

            data.optJSONArray("importantMatches")?.let { list ->
                for (i in 0 until list.length()) {
                    val match = list.optJSONObject(i) ?: continue
                    applyMatchUpdate(
                        matchId,
                        incomingHome,
                        incomingAway,
                        incomingStatus,
                        hasIncomingUpdate,
                        nowSecUtc,
                        clearLiveClockFields,
                        elapsedSecFromPushBase,
                        exTimeFromPush,
                        match,
                    )
                    list.put(i, match)
                }
            }

            data.optJSONObject("nextFavoriteMatch")?.let { match ->
                applyMatchUpdate(
                    matchId,
                    incomingHome,
                    incomingAway,
                    incomingStatus,
                    hasIncomingUpdate,
                    nowSecUtc,
                    clearLiveClockFields,
                    elapsedSecFromPushBase,
                    exTimeFromPush,
                    match,
                )
                data.put("nextFavoriteMatch", match)
            }

            data.optJSONObject("countdownMatch")?.let { match ->
                applyMatchUpdate(
                    matchId,
                    incomingHome,
                    incomingAway,
                    incomingStatus,
                    hasIncomingUpdate,
                    nowSecUtc,
                    clearLiveClockFields,
                    elapsedSecFromPushBase,
                    exTimeFromPush,
                    match,
                )
                data.put("countdownMatch", match)
            }

            // When liveMatchCount is missing or invalid, the current list length becomes the
            // starting count.
            val liveMatches = data.optJSONArray("liveMatches") ?: JSONArray()
            var liveMatchCount = parseNonNegativeInt(data.opt("liveMatchCount"))
                ?: liveMatches.length()

            // On the clearing path the pushed match is removed from the live list instead of
            // updated.
            if (clearLiveClockFields) {
                val remaining = JSONArray()
                var removed = 0
                for (i in 0 until liveMatches.length()) {
                    val match = liveMatches.optJSONObject(i) ?: continue
                    if (parsePositiveId(match.opt("matchId")) == matchId) {
                        removed++
                    } else {
                        remaining.put(match)
                    }
                }
                // Example: a count of 5 with one removed entry becomes 4; the subtraction is
                // skipped when the count is already 0, and the result never goes below 0.
                if (removed > 0 && liveMatchCount > 0) {
                    liveMatchCount = liveMatchCount - removed
                    if (liveMatchCount < 0) {
                        liveMatchCount = 0
                    }
                }
                data.put("liveMatches", remaining)

                data.optJSONObject("pinnedTeamLiveMatch")?.let { pinned ->
                    if (parsePositiveId(pinned.opt("matchId")) == matchId) {
                        data.put("pinnedTeamLiveMatch", JSONObject.NULL)
                    }
                }
            } else {
                // Every entry, not only the pushed one, is kept only if its status after the
                // update is in LIVE_STATUS_CODES; entries with a missing status are dropped too.
                val rebuilt = JSONArray()
                for (i in 0 until liveMatches.length()) {
                    val match = liveMatches.optJSONObject(i) ?: continue
                    applyMatchUpdate(
                        matchId,
                        incomingHome,
                        incomingAway,
                        incomingStatus,
                        hasIncomingUpdate,
                        nowSecUtc,
                        clearLiveClockFields,
                        elapsedSecFromPushBase,
                        exTimeFromPush,
                        match,
                    )
                    val matchStatus = parseNonNegativeInt(match.opt("status"))
                    if (matchStatus == null || matchStatus !in LIVE_STATUS_CODES) continue
                    rebuilt.put(match)
                }
                data.put("liveMatches", rebuilt)

                // The pinned match gets the same update and is then kept or cleared by its status.
                data.optJSONObject("pinnedTeamLiveMatch")?.let { pinned ->
                    applyMatchUpdate(
                        matchId,
                        incomingHome,
                        incomingAway,
                        incomingStatus,
                        hasIncomingUpdate,
                        nowSecUtc,
                        clearLiveClockFields,
                        elapsedSecFromPushBase,
                        exTimeFromPush,
                        pinned,
                    )
                    val pinnedStatus = parseNonNegativeInt(pinned.opt("status"))
                    // A status outside the live set clears the slot only for the pushed match; a
                    // pinned match with another id stays as stored.
                    if (pinnedStatus == null || pinnedStatus !in LIVE_STATUS_CODES) {
                        if (parsePositiveId(pinned.opt("matchId")) == matchId) {
                            data.put("pinnedTeamLiveMatch", JSONObject.NULL)
                        }
                    } else {
                        data.put("pinnedTeamLiveMatch", pinned)
                    }
                }
            }

            // The stored count is never below the list length: a count of 4 with 3 entries stays
            // 4, and a count of 2 with 3 entries becomes 3.
            val updatedLiveMatches = data.optJSONArray("liveMatches") ?: JSONArray()
            data.put(
                "liveMatchCount",
                if (liveMatchCount < updatedLiveMatches.length()) {
                    updatedLiveMatches.length()
                } else {
                    liveMatchCount
                },
            )

            // commit writes synchronously, so the widgets reloaded next read the patched payload.
            prefs.edit().putString("widget_payload", data.toString()).commit()
            val appContext = context.applicationContext
            WidgetReloader.updateLiveBoost(appContext)
            WidgetReloader.reloadAll(appContext, WIDGET_PROVIDERS)
            return true
        } catch (e: Exception) {
            // Any failure, including malformed JSON in the stored payload, is logged and reported
            // as false; a failure before the commit leaves the stored payload unchanged.
            Log.e("DemoWidgetPushPatch", "Failed to patch widget payload from push", e)
            return false
        }
    }
}
