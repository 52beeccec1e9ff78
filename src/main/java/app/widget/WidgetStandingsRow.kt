package app.widget

/**
 * One row of a standings table.
 */
internal data class WidgetStandingsRow(
    val position: Int,
    val teamId: Int,
    val teamName: String,
    val played: Int,
    val points: Int,
    val goalsDiff: Int,
    /** True when this row's team is in a live match. */
    val hasLiveMatch: Boolean,
    /** Crest image URL, or null when there is none. */
    val imageUrl: String?,
)
