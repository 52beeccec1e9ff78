package app.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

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

/**
 * Runs a widget for as long as its Glance session lives: the payload is read now and again each
 * time `widget_payload` changes (PreferenceObserverCoroutine), and each value goes to the loader
 * (WidgetUpdateCoroutine), the previous one cancelled.
 */
internal suspend fun updateWidget(
    widget: GlanceAppWidget,
    context: Context,
    loader: suspend (GlanceAppWidget, WidgetPayload) -> Unit,
) {
    val app = context.applicationContext
    WidgetImageCache.cacheDir = File(app.cacheDir, "widget_images")
    val prefs = app.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
    val kind = WidgetKeys.allWidgetNames.firstOrNull {
        WidgetReloader.resolveReceiver(it)?.glanceAppWidget?.javaClass == widget.javaClass
    } ?: ""
    callbackFlow(PreferenceObserverCoroutine(prefs, app)).collectLatest(WidgetUpdateCoroutine(kind, app, widget, loader))
}

/** Downloads run here, apart from any one widget's session, so callers of the same URL share one. */
private val imageScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * An image from WidgetImageCache (memory, then disk), or else downloaded once and stored there;
 * null for a blank URL or when the download fails or is not an image.
 */
internal suspend fun loadImage(imageUrl: String?): ImageProvider? {
    WidgetImageCache.fetchBitmap(imageUrl)?.let { return it }
    if (imageUrl.isNullOrBlank()) return null
    val request = WidgetImageCache.inFlightRequests.computeIfAbsent(imageUrl) { url ->
        imageScope.async(start = CoroutineStart.LAZY) {
            try {
                downloadBitmap(url)
            } finally {
                WidgetImageCache.inFlightRequests.remove(url)
            }
        }
    }
    return request.await()?.let { ImageProvider(it) }
}

private fun downloadBitmap(imageUrl: String): Bitmap? {
    val bytes = try {
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 5_000
        connection.readTimeout = 10_000
        try {
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        return null
    }
    if (!WidgetImageCache.isImageData(bytes)) return null
    val bitmap = WidgetImageCache.decodeSampledBitmap(bytes)?.bitmap ?: return null
    WidgetImageCache.storeBitmap(imageUrl, bitmap)
    return bitmap
}

/** The team crests of the payload's matches by URL, loaded before drawing. */
internal val LocalCrests = staticCompositionLocalOf { emptyMap<String, ImageProvider>() }

/**
 * Draws [content] with the payload's clock, again at each minute boundary (MinuteClockFlow); the
 * matches' crests are loaded first.
 */
internal suspend fun GlanceAppWidget.tickContent(payload: WidgetPayload, content: @Composable (Long) -> Unit) {
    val matches = payload.liveMatches + payload.todaySchedule + payload.importantMatches +
        listOfNotNull(payload.nextFavoriteMatch, payload.pinnedTeamLiveMatch, payload.countdownMatch)
    val crests = matches.flatMap { listOfNotNull(it.homeTeamImageUrl, it.awayTeamImageUrl) }.distinct()
        .mapNotNull { url -> loadImage(url)?.let { url to it } }.toMap()
    flow(MinuteClockFlow(payload.clockOffsetMs)).collectLatest { clock ->
        provideContent { CompositionLocalProvider(LocalCrests provides crests) { content(clock) } }
    }
}

private fun isLightTheme(payload: WidgetPayload) = payload.theme.equals("light", ignoreCase = true)

private fun textColor(payload: WidgetPayload) =
    ColorProvider(if (isLightTheme(payload)) Color(0xFF1A1A1A) else Color(0xFFDFDFDF))

private fun backgroundColor(payload: WidgetPayload) =
    ColorProvider(if (isLightTheme(payload)) Color(0xFFF5F5F5) else Color(0xFF1A1A2D))

/**
 * The text under a match: the running minute ("67'", "90+3'") for a timed half, the live label for
 * other live states, the score's end for a finished match and the kick-off time otherwise.
 */
internal fun matchStatusText(match: WidgetMatch, labels: WidgetLabels, clockMs: Long): String {
    if (match.status in FINISHED_STATUSES) return match.displayMatchTime.ifEmpty { match.matchTime }
    if (!isLive(match)) return match.displayMatchTime.ifEmpty { match.matchTime }
    val halfStart = match.halfStartTimeInMilli ?: 0L
    val baseMinute = when (match.status) { 1 -> 0; 3 -> 45; 7 -> 90; 9 -> 105; else -> return labels.matchLive }
    if (halfStart <= 0L) return labels.matchLive
    val minute = baseMinute + ((clockMs / 1000 - halfStart) / 60).coerceAtLeast(0L).toInt() + 1
    val halfEnd = when (match.status) { 1 -> 45; 3 -> 90; 7 -> 105; else -> 120 }
    return if (minute > halfEnd) "$halfEnd+${minute - halfEnd}'" else "$minute'"
}

@Composable
private fun WidgetFrame(payload: WidgetPayload, title: String, content: @Composable () -> Unit) {
    Column(
        modifier = GlanceModifier.fillMaxSize().appWidgetBackground().background(backgroundColor(payload))
            .cornerRadius(16.dp).padding(12.dp),
    ) {
        Text(title, style = TextStyle(color = textColor(payload), fontSize = 13.sp, fontWeight = FontWeight.Bold), maxLines = 1)
        Spacer(GlanceModifier.height(6.dp))
        content()
    }
}

@Composable
private fun MatchLine(payload: WidgetPayload, match: WidgetMatch, clockMs: Long) {
    val style = TextStyle(color = textColor(payload), fontSize = 14.sp)
    val score = if (isLive(match) || match.status in FINISHED_STATUSES) "${match.homeScores} - ${match.awayScores}" else "-"
    Column(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            val crests = LocalCrests.current
            crests[match.homeTeamImageUrl]?.let { Image(it, match.homeTeamName, GlanceModifier.size(16.dp)) }
            Text("${match.homeTeamName} $score ${match.awayTeamName}", style = style, maxLines = 1)
            crests[match.awayTeamImageUrl]?.let { Image(it, match.awayTeamName, GlanceModifier.size(16.dp)) }
        }
        Text(matchStatusText(match, payload.labels, clockMs), style = TextStyle(color = textColor(payload), fontSize = 12.sp), maxLines = 1)
    }
}

/** One match under a section title, or the empty text when there is none. */
@Composable
internal fun SingleMatchContent(payload: WidgetPayload, title: String, match: WidgetMatch?, empty: String, clockMs: Long) {
    WidgetFrame(payload, title) {
        if (match == null) {
            Text(empty, style = TextStyle(color = textColor(payload), fontSize = 13.sp))
        } else {
            if (match.championshipTitle.isNotEmpty()) {
                Text(match.championshipTitle, style = TextStyle(color = textColor(payload), fontSize = 11.sp), maxLines = 1)
            }
            MatchLine(payload, match, clockMs)
        }
    }
}

/** Up to four matches under a section title, or the empty text. */
@Composable
internal fun MatchListContent(payload: WidgetPayload, title: String, matches: List<WidgetMatch>, empty: String, clockMs: Long) {
    WidgetFrame(payload, title) {
        if (matches.isEmpty()) {
            Text(empty, style = TextStyle(color = textColor(payload), fontSize = 13.sp))
        }
        matches.forEach { MatchLine(payload, it, clockMs) }
    }
}

/** Text rows (start text, end text) under a section title, or the empty text. */
@Composable
internal fun RowsContent(payload: WidgetPayload, title: String, rows: List<Pair<String, String>>, empty: String) {
    WidgetFrame(payload, title) {
        if (rows.isEmpty()) {
            Text(empty, style = TextStyle(color = textColor(payload), fontSize = 13.sp))
        }
        rows.forEach { (start, end) ->
            Row(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(if (end.isEmpty()) start else "$start  $end", style = TextStyle(color = textColor(payload), fontSize = 13.sp), maxLines = 1)
            }
        }
    }
}

/** What a kind the app has not synced yet shows: the "open the app to refresh" text. */
@Composable
internal fun OpenAppPlaceholder(payload: WidgetPayload) {
    WidgetFrame(payload, payload.labels.appTitle) {
        Text(payload.labels.openAppToRefresh, style = TextStyle(color = textColor(payload), fontSize = 13.sp))
    }
}
