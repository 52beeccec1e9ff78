package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

internal class WidgetUpdateCoroutine(
    private val widgetName: String,
    private val context: Context,
    private val host: GlanceAppWidget,
    private val body: suspend (GlanceAppWidget, WidgetPayload) -> Unit,
) : suspend (WidgetPayload) -> Unit {

    override suspend fun invoke(state: WidgetPayload) {
        val widget = state
        val targetWidget = widgetName
        val lane = widget.syncedKinds
        // Widgets missing from the list get placeholder content instead of the body.
        val shouldSkip = lane != null
            && widget.lastUpdatedAt != 0L
            && targetWidget.isNotEmpty()
            && targetWidget != "TeamsGridWidget"
            && !lane.contains(targetWidget)

        if (shouldSkip) {
            host.provideContent { OpenAppPlaceholder(widget) }
        }
        // provideContent never returns, so the body runs only when the kind is not skipped.
        body(host, widget)
    }
}
