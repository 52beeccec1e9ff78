package app.widget

/**
 * Transfer model used by widget UI content.
 *
 * @property playerName player name.
 * @property positionLabel position label.
 * @property teamOutName source team name.
 * @property teamInName destination team name.
 * @property feeLabel transfer value label.
 * @property dateToLabel transfer date label.
 * @property isImportant true when the transfer is marked as important.
 * @property playerImageUrl optional player image URL.
 * @property teamOutImageUrl optional source-team badge URL.
 * @property teamInImageUrl optional destination-team badge URL.
 * @property dateFrom transfer date string.
 * @property value optional transfer value string.
 */
data class WidgetTransfer(
    val playerName: String,
    val positionLabel: String,
    val teamOutName: String,
    val teamInName: String,
    val feeLabel: String,
    val dateToLabel: String,
    val isImportant: Boolean,
    val playerImageUrl: String?,
    val teamOutImageUrl: String?,
    val teamInImageUrl: String?,
    val dateFrom: String,
    val value: String?,
)
