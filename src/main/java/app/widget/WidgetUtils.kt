package app.widget

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Preferences the Flutter side writes the widget payload into, and the key it uses. */
internal const val WIDGET_PREFS = "yallashoot_home_widget"
internal const val WIDGET_PAYLOAD_KEY = "widget_payload"

private val FINISHED_STATUSES = setOf(4, 12, 14, 15)

/** A match is live when its status is one of the live codes (4, finished, is not). */
internal fun isLive(match: WidgetMatch): Boolean = match.status in WidgetCodeSets.KNOWN_CODES

/** Freshness of a live match: just started, running, or over (or too old to still be running). */
internal enum class MatchState { FRESH, LIVE, FINISHED }

/**
 * Epoch seconds the running half started at: the patched half start (stored in seconds), or the
 * kick-off when no half start is known; 0 when neither is.
 */
internal fun getStartTime(match: WidgetMatch, offsetMs: Long): Long {
    val halfStart = match.halfStartTimeInMilli ?: 0L
    return if (halfStart > 0L) halfStart else match.matchTimestamp.coerceAtLeast(0L)
}

/**
 * FINISHED for a finished status or a kick-off over three hours before the corrected clock; FRESH
 * within the first 30 minutes after the half started; LIVE otherwise. Null for a match that is
 * neither live nor finished.
 */
internal fun resolveState(match: WidgetMatch, nowSec: Long, offsetMs: Long): MatchState? {
    if (match.status in FINISHED_STATUSES) return MatchState.FINISHED
    if (!isLive(match)) return null
    val clockSec = nowSec + offsetMs / 1000
    if (match.matchTimestamp > 0L && clockSec >= match.matchTimestamp + 10800L) return MatchState.FINISHED
    val start = getStartTime(match, offsetMs)
    return if (start > 0L && clockSec < start + 1800L) MatchState.FRESH else MatchState.LIVE
}

/**
 * Minutes left in the running half (15 in extra time, 45 otherwise), floored at 0; null when the
 * half start is unknown.
 */
internal fun getRemainingMinutes(match: WidgetMatch, nowMs: Long, offsetMs: Long): Int? {
    val start = getStartTime(match, offsetMs)
    if (start <= 0L) return null
    val elapsedMin = ((nowMs + offsetMs) / 1000 - start) / 60
    val halfLength = if (match.status == 7 || match.status == 9) 15 else 45
    return (halfLength - elapsedMin).coerceAtLeast(0L).toInt()
}

/** The payload's clock: now plus the server offset, the offset clamped to one day either way. */
internal fun currentClock(payload: WidgetPayload): Long =
    System.currentTimeMillis() + payload.clockOffsetMs.coerceIn(-86_400_000L, 86_400_000L)

/**
 * A match is shown while its kick-off is less than three hours behind [clockMs]; a match with no
 * kick-off time is always shown.
 */
internal fun isWithinWindow(match: WidgetMatch, clockMs: Long): Boolean =
    match.matchTimestamp <= 0L || clockMs / 1000 < match.matchTimestamp + 10800L

/** Reads the stored payload; with none stored (or unreadable JSON) an empty payload is returned. */
internal fun loadPayload(context: Context): WidgetPayload {
    val raw = context.applicationContext
        .getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString(WIDGET_PAYLOAD_KEY, null)
    val json = try {
        if (raw.isNullOrBlank()) JSONObject() else JSONObject(raw)
    } catch (e: Exception) {
        JSONObject()
    }
    return parsePayload(json)
}

internal fun parsePayload(json: JSONObject): WidgetPayload {
    val liveMatches = json.optJSONArray("liveMatches").objects(::parseMatch)
    return WidgetPayload(
        locale = json.text("locale").ifEmpty { "en" },
        theme = json.text("theme").ifEmpty { "dark" },
        labels = parseLabels(json.optJSONObject("labels") ?: JSONObject()),
        pinnedTeamId = json.intOrNull("pinnedTeamId"),
        pinnedLeagueId = json.intOrNull("pinnedLeagueId"),
        pinnedLeagueTitle = json.textOrNull("pinnedLeagueTitle"),
        pinnedLeagueImageUrl = json.textOrNull("pinnedLeagueImageUrl"),
        liveMatches = liveMatches,
        liveMatchCount = json.intOrNull("liveMatchCount") ?: liveMatches.size,
        nextFavoriteMatch = json.optJSONObject("nextFavoriteMatch")?.let(::parseMatch),
        pinnedTeamLiveMatch = json.optJSONObject("pinnedTeamLiveMatch")?.let(::parseMatch),
        standingsSnippet = json.optJSONArray("standingsSnippet").objects(::parseStandingsRow),
        todaySchedule = json.optJSONArray("todaySchedule").objects(::parseMatch),
        countdownMatch = json.optJSONObject("countdownMatch")?.let(::parseMatch),
        favoriteTeams = json.optJSONArray("favoriteTeams").objects {
            WidgetFavoriteTeam(it.optInt("id"), it.text("title"), it.textOrNull("imageUrl"), it.intOrNull("ranking"))
        },
        importantMatches = json.optJSONArray("importantMatches").objects(::parseMatch),
        newsHeadlines = json.optJSONArray("newsHeadlines").objects {
            WidgetNewsItem(it.optInt("id"), it.text("title"), it.text("slug"), it.textOrNull("imageUrl"))
        },
        competitionRanking = json.optJSONArray("competitionRanking").objects(::parseStandingsRow),
        competitionChampionshipTitle = json.text("competitionChampionshipTitle"),
        competitionChampionshipImageUrl = json.textOrNull("competitionChampionshipImageUrl"),
        transfers = json.optJSONArray("transfers").objects {
            WidgetTransfer(
                it.text("playerName"), it.text("positionLabel"), it.text("teamOutName"), it.text("teamInName"),
                it.text("feeLabel"), it.text("dateToLabel"), it.optBoolean("isImportant"),
                it.textOrNull("playerImageUrl"), it.textOrNull("teamOutImageUrl"), it.textOrNull("teamInImageUrl"),
                it.text("dateFrom"), it.textOrNull("value"),
            )
        },
        lastUpdatedAt = json.optLong("lastUpdatedAt", 0L),
        clockOffsetMs = if (json.isNull("clockOffsetMs")) 0L else json.optLong("clockOffsetMs", 0L),
        syncedKinds = json.optJSONArray("syncedKinds")?.let { arr -> List(arr.length()) { arr.optString(it) } },
        timezoneOffsetMinutes = json.intOrNull("timezoneOffsetMinutes"),
    )
}

internal fun parseMatch(json: JSONObject): WidgetMatch = WidgetMatch(
    matchId = json.optInt("matchId"),
    homeTeamName = json.text("homeTeamName"),
    awayTeamName = json.text("awayTeamName"),
    homeScores = json.intOrNull("homeScores") ?: 0,
    awayScores = json.intOrNull("awayScores") ?: 0,
    status = json.intOrNull("status") ?: 0,
    halfStartTimeInMilli = if (json.isNull("halfStartTimeInMilli")) null else json.optLong("halfStartTimeInMilli"),
    matchTimestamp = json.optLong("matchTimestamp", 0L),
    matchTime = json.text("matchTime"),
    displayMatchTime = json.text("displayMatchTime"),
    matchDate = json.text("matchDate"),
    championshipTitle = json.text("championshipTitle"),
    championshipImageUrl = json.textOrNull("championshipImageUrl"),
    liveEvents = json.textOrNull("liveEvents"),
    homeTeamId = json.optInt("homeTeamId"),
    awayTeamId = json.optInt("awayTeamId"),
    homeTeamImageUrl = json.textOrNull("homeTeamImageUrl"),
    awayTeamImageUrl = json.textOrNull("awayTeamImageUrl"),
    initCurrentLiveTimeInSec = json.intOrNull("initCurrentLiveTimeInSec"),
    exTime = json.intOrNull("exTime"),
    penalties = json.optJSONObject("penalties")?.let { p ->
        WidgetPenalties(
            p.optJSONArray("homeStatuses").values(),
            p.optJSONArray("awayStatuses").values(),
            p.optInt("homeScore"),
            p.optInt("awayScore"),
        )
    },
    updatedAt = if (json.isNull("updatedAt")) null else json.optLong("updatedAt"),
)

private fun parseStandingsRow(json: JSONObject) = WidgetStandingsRow(
    position = json.optInt("position"),
    teamId = json.optInt("teamId"),
    teamName = json.text("teamName"),
    played = json.optInt("played"),
    points = json.optInt("points"),
    goalsDiff = json.optInt("goalsDiff"),
    hasLiveMatch = json.optBoolean("hasLiveMatch"),
    imageUrl = json.textOrNull("imageUrl"),
)

/** Each label is read under its own name; a missing one is blank. */
private fun parseLabels(json: JSONObject): WidgetLabels {
    val t = { key: String -> json.text(key) }
    val forms = { key: String ->
        json.optJSONObject(key)?.let { o -> o.keys().asSequence().associateWith { o.optString(it) } }
    }
    return WidgetLabels(
        t("matchLive"), t("matchPostponed"), t("matchCanceled"), t("matchStopped"), t("matchPenalties"),
        t("standingsEmpty"), t("standingsUnavailable"), t("todayEmpty"), t("countdownEmpty"),
        t("sectionNextMatch"), t("sectionMyTeam"), t("sectionToday"), t("sectionKickoff"),
        t("sectionImportant"), t("sectionNews"), t("appTitle"), t("sectionStandings"),
        t("sectionCompetition"), t("todayDateLabel"), t("liveEmpty"), t("nextEmpty"), t("myTeamEmpty"),
        t("noLiveMatch"), t("upcoming"), t("noImportant"), t("noNews"), t("noLiveGames"),
        t("inProgress"), t("startingSoon"), t("startsInMinutes"), t("startsInHours"), t("matchCount"),
        forms("matchCountForms"), t("sectionTeams"), t("teamsEmpty"), t("teamsFavorites"),
        forms("teamsFavoritesForms"), t("sectionTransfers"), t("transfersSubtitle"), t("transfersEmpty"),
        t("sectionNextUp"), t("competitionRankingEmpty"), t("competitionRankingSectionTitle"),
        t("competitionChampionshipTitle"), t("resizeTooSmall"), t("openAppToRefresh"), t("updatedAt"),
        t("timeAm"), t("timePm"), json.optBoolean("use24HourTime", true),
    )
}

private fun <T> JSONArray?.objects(parse: (JSONObject) -> T): List<T> {
    if (this == null) return emptyList()
    return (0 until length()).mapNotNull { i -> optJSONObject(i)?.let(parse) }
}

private fun JSONArray?.values(): List<Any> {
    if (this == null) return emptyList()
    return (0 until length()).mapNotNull { i -> opt(i)?.takeUnless { it == JSONObject.NULL } }
}

private fun JSONObject.textOrNull(key: String): String? =
    if (isNull(key)) null else optString(key).takeUnless { it.isBlank() || it == "null" }

private fun JSONObject.text(key: String): String = textOrNull(key) ?: ""

/** Numbers and numeric text both count (the push patcher writes numbers, Flutter may write text). */
private fun JSONObject.intOrNull(key: String): Int? {
    if (isNull(key)) return null
    return when (val value = opt(key)) {
        is Number -> value.toInt()
        is String -> value.trim().toDoubleOrNull()?.toInt()
        else -> null
    }
}
