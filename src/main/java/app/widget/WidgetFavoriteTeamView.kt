/*
 * Pairs a favorite team with its avatar, which favoriteTeamColumn draws as the team badge.
 */
package app.widget

import androidx.glance.ImageProvider

internal data class WidgetFavoriteTeamView(
    val team: WidgetFavoriteTeam,
    val avatar: ImageProvider?
)
