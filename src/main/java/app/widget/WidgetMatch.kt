/*
 * Holds one match from the widget payload; the loaders pick it, and WidgetMatchView wraps it with
 * images and live-clock labels for drawing.
 */
package app.widget

/**
 * Nullable fields such as halfStartTimeInMilli, exTime and penalties may be absent for a given
 * match.
 */
internal data class WidgetMatch(
    val matchId: Int,
    val homeTeamName: String,
    val awayTeamName: String,
    val homeScores: Int,
    val awayScores: Int,
    val status: Int,
    val halfStartTimeInMilli: Long?,
    val matchTimestamp: Long,
    val matchTime: String,
    val displayMatchTime: String,
    val matchDate: String,
    val championshipTitle: String,
    val championshipImageUrl: String?,
    val liveEvents: String?,
    val homeTeamId: Int,
    val awayTeamId: Int,
    val homeTeamImageUrl: String?,
    val awayTeamImageUrl: String?,
    val initCurrentLiveTimeInSec: Int?,
    val exTime: Int?,
    val penalties: WidgetPenalties?,
    val updatedAt: Long?,
)
