/*
 * Given a timestamp, builds a RefreshContentLambda from the stored colors, field view, context and
 * widget data, and hands it to SpacerHelper.provide inside a ComposableLambdaImpl. Because invoke
 * returns Nothing and ends with that call, provide is typed never to return normally.
 */
package app.widget

import android.content.Context
import app.compose.ComposableLambdaImpl
import app.compose.TransferSource
import app.proxy.SpacerHelper

class WidgetRefreshCoroutine(
    private val host: TransferSource,
    private val widget: ColorPalette,
    private val state: FieldView,
    private val context: Context,
    private val config: WidgetData,
) : suspend (Long) -> Nothing {

    override suspend fun invoke(timestamp: Long): Nothing {
        val widgetContext = context
        val widgetConfig = config
        val widgetColors = widget
        val fieldView = state

        val body: RefreshContentLambda = RefreshContentLambda(
            widgetColors, fieldView, timestamp, widgetContext, widgetConfig, 1
        )
        SpacerHelper.provide(ComposableLambdaImpl(799597620, true, body))
    }
}
