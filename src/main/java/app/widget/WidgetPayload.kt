/*
 * Carries one snapshot of everything the widgets render, from labels and pinned selections to
 * match, standings, news and transfer lists plus timing values. Its one behavior merges four match
 * sources into a single list, filtered by isLive and deduplicated by matchId, with source order
 * deciding which copy is kept.
 */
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
    val standingsSnippet: List<WidgetStandingsRow>,
    val todaySchedule: List<WidgetMatch>,
    val countdownMatch: WidgetMatch?,
    val favoriteTeams: List<WidgetFavoriteTeam>,
    val importantMatches: List<WidgetMatch>,
    val newsHeadlines: List<WidgetNewsItem>,
    val competitionRanking: List<WidgetStandingsRow>,
    val competitionChampionshipTitle: String,
    val competitionChampionshipImageUrl: String?,
    val transfers: List<WidgetTransfer>,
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
            // Added first, so a live match that also appears in a later source keeps its
            // liveMatches copy.
            liveMatches.forEach { if (isLive(it)) add(it) }
            // A null pinned match contributes nothing.
            pinnedTeamLiveMatch?.let { if (isLive(it)) add(it) }
            todaySchedule.forEach { if (isLive(it)) add(it) }
            importantMatches.forEach { if (isLive(it)) add(it) }
        }.distinctBy { it.matchId }
}
