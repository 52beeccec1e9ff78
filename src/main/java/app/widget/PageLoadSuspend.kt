package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget

/**
 * List loader: kind 0 shows primaryList (today's schedule), 1 secondaryList (important matches),
 * any other kind the two single entries (next favourite and countdown match). At most four
 * matches in the clock window are drawn, ticking each minute.
 */
internal class PageLoadSuspend(
    val kind: Int,
    val context: Context,
) : suspend (GlanceAppWidget, WidgetPayload) -> Unit {
    override suspend fun invoke(self: GlanceAppWidget, state: WidgetPayload) {
        val labels = state.labels
        val (title, source, empty) = when (kind) {
            0 -> Triple(labels.sectionToday, state.todaySchedule, labels.todayEmpty)
            1 -> Triple(labels.sectionImportant, state.importantMatches, labels.noImportant)
            else -> Triple(labels.sectionNextUp, listOfNotNull(state.nextFavoriteMatch, state.countdownMatch), labels.nextEmpty)
        }
        self.tickContent(state) { clock ->
            MatchListContent(state, title, source.filter { isWithinWindow(it, clock) }.take(4), empty, clock)
        }
    }
}
