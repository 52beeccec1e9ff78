/*
 * Immutable value holding one ranking row: position, name, optional image URL and points.
 */
package app.widget

internal data class WidgetCompetitionRankingEntry(
    val rankPosition: Int,
    val name: String,
    val imageUrl: String?,
    val points: Int
)
