package app.widget

import android.content.Context

/**
 * Provides the widget content for the given timestamp; the content call never returns normally.
 */
class WidgetLoadEffect(private val source: TransferSource, private val state: ColorPalette, private val handler: WidgetMatchView, private val context: Context, private val extraStyle: WidgetMatchView, private val payloadState: WidgetPayload) {
  /**
   * The timestamp goes into the content object, so each call renders for its own moment.
   */
  suspend operator fun invoke(timestamp: Long) {
    val content = NativeAdInitializer(state, handler, timestamp, context, extraStyle, payloadState)
    N8.b_2.M(content)
  }
}
