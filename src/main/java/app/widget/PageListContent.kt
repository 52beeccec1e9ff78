/*
 * Given a timestamp, builds a PageListBody from it and the stored sort mode, palette, data,
 * context, pages and entries, wraps it through A.d_2 and passes it to N8.b_2.M.
 */
package app.widget

import android.content.Context

internal class PageListContent(
    private val store: J0.T_2,
    private val settings: ColorPalette,
    private val pages: List<Any?>,
    private val context: Context,
    private val query: WidgetData,
    private val sortMode: Int,
    private val entries: List<Any?>,
) : suspend (Long) -> Unit {
    override suspend fun invoke(timestamp: Long) {
        N8.b_2.M(
            A.d_2(
                -944476098,
                true,
                PageListBody(sortMode, timestamp, settings, query, context, pages, entries)
            )
        )
    }
}
