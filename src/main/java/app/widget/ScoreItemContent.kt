/*
 * Draws one score of a match as styled text inside a lazy list item. Kinds 0 and 2 show the home
 * score, while 1 and any other value show the away score. Kinds 0 and 1 start from
 * theme.headlineStyle, the rest from a fixed 20 sp black style in onSurface4Argb. theme.applyTrend
 * receives both scores, with isHome set for kinds 0 and 2.
 */
package app.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ScoreItemContent(
    private val kind: Int,
    private val theme: WidgetColors,
    private val item: WidgetMatch,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
    with(scope) {
        drawStyledText(
            text = when (kind) {
                0 -> item.homeScores.toString()
                1 -> item.awayScores.toString()
                2 -> item.homeScores.toString()
                else -> item.awayScores.toString()
            },
            style = theme.applyTrend(
                item.homeScores,
                item.awayScores,
                isHome = kind == 0 || kind == 2,
                base =
                    if (kind < 2) theme.headlineStyle()
                    else
                        WidgetTextStyle(
                            color = theme.onSurface4Argb,
                            sizeSp = 20f,
                            fontWeight = WidgetFontWeight.BLACK,
                            lineHeightScale = 1.05f,
                        ),
            ),
            width = true,
        )
    }
    }
}
