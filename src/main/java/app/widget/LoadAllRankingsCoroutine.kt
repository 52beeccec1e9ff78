/*
 * Loads team info for every favorite team concurrently, one async child per team, and returns the
 * results in input order, null entries included.
 */
package app.widget

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadAllRankings(
    widgetFavoriteTeams: List<WidgetFavoriteTeam>,
    context: Context
): List<WidgetTeamInfo?> = coroutineScope {
    // Inside coroutineScope, a failure in any child cancels the others and is rethrown to the
    // caller.
    val deferredRankings = widgetFavoriteTeams.map { widgetFavoriteTeam ->
        async { loadTeamInfo(widgetFavoriteTeam, context) }
    }
    deferredRankings.map { deferred ->
        deferred.await()
    }
}
