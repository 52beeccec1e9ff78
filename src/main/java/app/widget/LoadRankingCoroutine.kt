/*
 * Passes only the favorite team on to WidgetContent.fetchTeamInfo and returns its result.
 */
package app.widget

import android.content.Context

suspend fun loadTeamInfo(favoriteTeam: WidgetFavoriteTeam, context: Context) = WidgetContent.fetchTeamInfo(favoriteTeam)
