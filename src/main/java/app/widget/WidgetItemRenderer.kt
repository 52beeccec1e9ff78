package app.widget

import androidx.compose.runtime.Composer
import androidx.glance.appwidget.lazy.LazyItemScope

/**
 * Lazy list item content: receives (LazyItemScope, Composer, changed flags)
 * and draws either the rank or the points of a standings entry.
 */
private class WidgetItemRenderer(
    val team: CompetitionRankingEntry,
    val styles: ColorPalette,
    val kind: Int // 0 = rank, otherwise points
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Both branches share one style and wrapping; only the number shown differs. The changed-flags
     * argument is unused.
     */
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, ignored: Int) {
        when (kind) {
            0 -> drawStyledText(text = team.rankPosition.toString(), style = ColorPalette.titleStyle(styles.onSurfaceArgb, null), singleLine = false)
            else -> drawStyledText(text = team.points.toString(), style = ColorPalette.titleStyle(styles.onSurfaceArgb, null), singleLine = false)
        }
    }
}
