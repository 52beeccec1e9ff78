package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget

internal class LoadPagesCoroutine(
    private val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(store: GlanceAppWidget, query: WidgetPayload) {
        store.tickContent(query) { clock ->
            val matches = query.liveMatches.filter { isWithinWindow(it, clock) }
            // At most the first four matches in the window are shown; the title counts them all.
            val title = query.labels.formatPlural(query.liveMatchCount, query.locale)
            MatchListContent(query, title, matches.take(4), query.labels.liveEmpty, clock)
        }
    }
}
