package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding

/** List item that wraps a match row in a box with vertical padding. */
internal fun matchListItem(
    alignment: Alignment,
    match: WidgetMatch,
    widgetColors: WidgetColors,
    textWidth: Float,
    variant: Int,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = itemModifier().padding(top = 5.dp, bottom = 5.dp),
        contentAlignment = alignment,
        content = matchRowContent(match, widgetColors, textWidth, if (variant == 0) 1 else 0),
    )
}
