package app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget

/** Shows the first match whose time window contains the payload's clock. */
internal fun GlanceAppWidget.firstMatchLoader(context: Context): suspend (GlanceId, WidgetPayload) -> Unit =
    { glanceId, payload ->
        val widgetColors = resolveTheme(context, payload.themeMode)
        val clock = currentClock(payload)
        val match = payload.matches.firstOrNull { isWithinWindow(it, clock) }
        val displayMatch = buildDisplayMatch(match, context, widgetColors, payload)
        val liveMatches = if (match != null) listOf(match) else emptyList()
        tickLiveMatches(
            payload,
            liveMatches,
            matchContentRenderer(glanceId, widgetColors, displayMatch, context, payload),
        )
    }

/** Shows the pinned match, or the first match when none is pinned. */
internal fun GlanceAppWidget.pinnedMatchLoader(context: Context): suspend (GlanceId, WidgetPayload) -> Unit =
    { glanceId, payload ->
        val widgetColors = resolveTheme(context, payload.themeMode)
        val clock = currentClock(payload)
        var match = payload.pinnedMatch ?: payload.matches.firstOrNull()
        // A live match outside its time window is not shown.
        if (match == null || isLive(match) && !isWithinWindow(match, clock)) {
            // && binds tighter than ||, so only a live match outside its window is dropped here. A
            // non-live match is kept whatever the clock. Clearing before buildDisplayMatch makes
            // the widget render with no match.
            match = null
        }
        val displayMatch = buildDisplayMatch(match, context, widgetColors, payload)
        // Only a live match keeps the clock ticking.
        if (match == null || !isLive(match)) {
            // Cleared after the display is built, so a non-live match stays on screen but
            // tickLiveMatches receives an empty list.
            match = null
        }
        val liveMatches = if (match != null) listOf(match) else emptyList()
        tickLiveMatches(
            payload,
            liveMatches,
            pinnedMatchContentRenderer(glanceId, widgetColors, displayMatch, context, payload),
        )
    }
