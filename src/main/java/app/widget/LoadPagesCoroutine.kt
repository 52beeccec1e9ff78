package app.widget

import android.content.Context
import kotlinx.coroutines.coroutineScope

internal class LoadPagesCoroutine(
    private val context: Context,
) : suspend (J0.T_2, WidgetData) -> Unit {
    override suspend fun invoke(store: J0.T_2, query: WidgetData) {
        val settings = resolveTheme(context, query.themeName)
        val clock = currentClock(query)
        val matches = query.matches.filter { isWithinWindow(it, clock) }
        val liveCount = query.matches.count { isLive(it) }
        // Live matches minus those in the window, which can be negative, e.g. 2 live and 5 in
        // window gives -3.
        val tailChars = liveCount - matches.size
        // At most the first four matches in the window are shown.
        val entries = matches.take(4)
        val pages = coroutineScope(LoadItemsCoroutine(entries, context, settings, query))
        collectMatches(
            query,
            entries,
            PageListContent(store, settings, pages, context, query, tailChars, entries)
        )
    }
}
