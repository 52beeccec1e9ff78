package app.widget

import android.content.Context
import app.compose.ComposableLambdaImpl
import app.compose.TransferSource
import app.proxy.SpacerHelper

class WidgetUpdateCoroutine(
    private val widgetName: String,
    private val context: Context,
    private val host: TransferSource,
    private val body: suspend (TransferSource, WidgetData) -> Unit,
) : suspend (WidgetData) -> Unit {

    override suspend fun invoke(state: WidgetData) {
        val widget = state
        val targetWidget = widgetName
        val lane = widget.lane
        // Widgets missing from the list get placeholder content instead of the body.
        val shouldSkip = lane != null
            && widget.runs != 0L
            && targetWidget.isNotEmpty()
            && targetWidget != "TeamsGridWidget"
            && !lane.contains(targetWidget)

        if (shouldSkip) {
            val themeColors = WidgetUtilsKt.resolvePalette(context, widget.theme)
            SpacerHelper.provide(
                ComposableLambdaImpl(-408023525, true, PlaceholderContentLambda(1, themeColors, widget))
            )
        }
        // The body runs in both cases. When skipping, it runs after the placeholder has been
        // provided.
        body(host, widget)
    }
}
