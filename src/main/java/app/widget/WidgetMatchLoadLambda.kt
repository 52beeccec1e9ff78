package app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

/** Renders [displayMatch] with the clock value handed over on each tick. */
internal fun GlanceAppWidget.matchContentRenderer(
    glanceId: GlanceId,
    widgetColors: WidgetColors,
    displayMatch: WidgetMatchView,
    context: Context,
    widgetPayload: WidgetPayload,
): suspend (Long) -> Unit = { now ->
    provideContent {
        // Each tick re-provides content with the new clock value, while displayMatch stays the
        // snapshot captured when the renderer was built.
        drawLiveMatchWidget(widgetColors, displayMatch, context, widgetPayload, now)
    }
}
