/*
 * Fetches one news item's list entry through WidgetContent.fetchNewsItem, or returns null.
 */
package app.widget

suspend fun loadRankingItem(newsItem: WidgetNewsItem): ListEntry? {
    return WidgetContent.fetchNewsItem(newsItem)
}
