/*
 * Holds one favourite team's id, title, optional image URL and ranking.
 */
package app.widget

internal data class WidgetFavoriteTeam(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val ranking: Int?,
)
