/*
 * Holds one news entry; WidgetNewsItemView pairs it with a loaded thumbnail.
 */
package app.widget

internal data class WidgetNewsItem(
    val id: Int,
    val title: String,
    val slug: String,
    val imageUrl: String?,
)
