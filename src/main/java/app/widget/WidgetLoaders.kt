/*
 * Each class is a suspend function that updateWidget calls with the widget and each payload read;
 * the kind given at construction picks the content, and tickContent draws it again with the clock
 * each minute.
 */
package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget

/*
 * Per-kind data loaders handed to updateWidget by the GlanceAppWidget classes: each picks its
 * part of the payload and draws it once per minute (tickContent). The kind numbers are the ones
 * the widget classes pass.
 */

/** 0: LiveSingleWidget (first live match in the clock window), 1: TransfersWidget, 2: NextMatchWidget. */
internal class WidgetLoadMatchesLambda(
    private val kind: Int,
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(widget: GlanceAppWidget, payload: WidgetPayload) {
        val labels = payload.labels
        when (kind) {
            // The first match whose kick-off is less than three hours (10800 seconds) behind the
            // clock; one kicking off exactly 10800 seconds before is already dropped.
            0 -> widget.tickContent(payload) { clock ->
                val match = payload.collectUniqueItems().firstOrNull { isWithinWindow(it, clock) }
                SingleMatchContent(payload, labels.matchLive, match, labels.noLiveMatch, clock)
            }
            1 -> widget.tickContent(payload) {
                // Only the first three transfers, each as "player: club left → club joined" with
                // the fee at the row's end; an empty fee leaves just the start text.
                RowsContent(payload, labels.sectionTransfers, payload.transfers.take(3).map {
                    "${it.playerName}: ${it.teamOutName} → ${it.teamInName}" to it.feeLabel
                }, labels.transfersEmpty)
            }
            else -> widget.tickContent(payload) { clock ->
                SingleMatchContent(payload, labels.sectionNextMatch, payload.nextFavoriteMatch, labels.nextEmpty, clock)
            }
        }
    }
}

/** 2: TeamLiveWidget, the pinned team's live match while it is in the clock window. */
internal class RenderContentLambda(
    private val kind: Int,
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(widget: GlanceAppWidget, payload: WidgetPayload) {
        // Kind is not read here, so every instance shows the pinned team's match.
        widget.tickContent(payload) { clock ->
            val match = payload.pinnedTeamLiveMatch?.takeIf { isWithinWindow(it, clock) }
            SingleMatchContent(payload, payload.labels.sectionMyTeam, match, payload.labels.myTeamEmpty, clock)
        }
    }
}

/** 1: LockScreenWidget, the first live match with the live count. */
internal class UpdateContentLambda(
    private val kind: Int,
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(widget: GlanceAppWidget, payload: WidgetPayload) {
        widget.tickContent(payload) { clock ->
            val match = payload.collectUniqueItems().firstOrNull { isWithinWindow(it, clock) }
            // The count is liveMatchCount from the payload, or the number of live matches when
            // parsePayload found none.
            val title = payload.labels.formatPlural(payload.liveMatchCount, payload.locale)
            SingleMatchContent(payload, title, match, payload.labels.noLiveGames, clock)
        }
    }
}

/** 0: CountdownWidget, 3: NewsWidget, 4: TeamsGridWidget. */
internal class LoadAdsContinuation(
    private val kind: Int,
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(widget: GlanceAppWidget, payload: WidgetPayload) {
        val labels = payload.labels
        when (kind) {
            // Up to five headlines, each with an empty end text so only the title is drawn.
            3 -> widget.tickContent(payload) {
                RowsContent(payload, labels.sectionNews, payload.newsHeadlines.take(5).map { it.title to "" }, labels.noNews)
            }
            4 -> widget.tickContent(payload) {
                val title = labels.sectionTeams
                RowsContent(payload, title, payload.favoriteTeams.take(5).map {
                    // A ranking of 3 gives "#3" at the row's end; a team with no ranking shows its
                    // title alone.
                    it.title to (it.ranking?.let { rank -> "#$rank" } ?: "")
                }, labels.teamsEmpty)
            }
            else -> widget.tickContent(payload) { clock ->
                SingleMatchContent(payload, labels.sectionKickoff, payload.countdownMatch, labels.countdownEmpty, clock)
            }
        }
    }
}

/** 0: CompetitionWidget (top of the competition's ranking), 1: StandingsWidget (the snippet). */
internal class ScreenDataLoader(
    private val kind: Int,
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(widget: GlanceAppWidget, payload: WidgetPayload) {
        val labels = payload.labels
        // Kind 0 takes the top three of the competition ranking; any other kind takes the whole
        // standings snippet.
        val competition = kind == 0
        val rows = if (competition) payload.competitionRanking.take(3) else payload.standingsSnippet
        // A blank competition title is read as empty text, so the section label replaces it; the
        // pinned league title falls back only when null.
        val title = if (competition) payload.competitionChampionshipTitle.ifEmpty { labels.sectionCompetition }
        else payload.pinnedLeagueTitle ?: labels.sectionStandings
        widget.tickContent(payload) {
            // A row with position 1, team X and 40 points reads "1. X  40".
            RowsContent(payload, title, rows.map { "${it.position}. ${it.teamName}" to "${it.points}" },
                if (competition) labels.competitionRankingEmpty else labels.standingsEmpty)
        }
    }
}
