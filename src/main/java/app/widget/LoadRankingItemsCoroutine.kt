/*
 * Fetches entries for all news items concurrently and returns them in input order, nulls kept.
 */
package app.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Children start in the receiver scope, so their lifetime and failure handling follow the caller's
 * scope.
 */
suspend fun CoroutineScope.loadRankingItems(items: List<WidgetNewsItem>): List<ListEntry?> {
    val deferreds = items.map { newsItem ->
        async { loadRankingItem(newsItem) }
    }
    return deferreds.map { deferred ->
        deferred.await()
    }
}
