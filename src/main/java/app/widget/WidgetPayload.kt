package app.widget

/**
 * Data shown by the widgets.
 */
internal data class WidgetPayload(
    val locale: String,
    val theme: String,
    val labels: WidgetLabels,
    val pinnedTeamId: Int?,
    val pinnedLeagueId: Int?,
    val pinnedLeagueTitle: String?,
    val pinnedLeagueImageUrl: String?,
    val liveMatches: List<WidgetMatch>,
    val liveMatchCount: Int,
    val nextFavoriteMatch: WidgetMatch?,
    val pinnedTeamLiveMatch: WidgetMatch?,
    val standingsSnippet: List<app.widget.data.WidgetStandingRow>,
    val todaySchedule: List<WidgetMatch>,
    val countdownMatch: WidgetMatch?,
    val favoriteTeams: List<app.widget.data.FavTeamToday>,
    val importantMatches: List<WidgetMatch>,
    val newsHeadlines: List<app.widget.data.WidgetNewsHeadline>,
    val competitionRanking: List<app.widget.data.WidgetStandingRow>,
    val competitionChampionshipTitle: String,
    val competitionChampionshipImageUrl: String?,
    val transfers: List<app.widget.data.WidgetTransferRow>,
    val lastUpdatedAt: Long,
    val clockOffsetMs: Long,
    val syncedKinds: List<*>?,
    val timezoneOffsetMinutes: Int?,
) {
    /**
     * Matches from [liveMatches], [pinnedTeamLiveMatch], [todaySchedule] and
     * [importantMatches] that pass `isLive`, keeping the first one per matchId.
     */
    internal fun collectUniqueItems(): List<WidgetMatch> =
        buildList {
            // Order sets precedence: distinctBy keeps the first item per matchId, so a live entry
            // from liveMatches wins over the same match from the pinned slot, the schedule or
            // important matches. Empty sources add nothing.
            liveMatches.forEach { if (it.isLive) add(it) }
            // A null pinned match is skipped.
            pinnedTeamLiveMatch?.let { if (it.isLive) add(it) }
            todaySchedule.forEach { if (it.isLive) add(it) }
            importantMatches.forEach { if (it.isLive) add(it) }
        }.distinctBy { it.matchId }
}
