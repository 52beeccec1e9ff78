/*
 * Pairs a news item with its thumbnail image, which may be null.
 */
package app.widget

import androidx.glance.ImageProvider

internal data class WidgetNewsItemView(
    val item: WidgetNewsItem,
    val thumbnail: ImageProvider?
)
