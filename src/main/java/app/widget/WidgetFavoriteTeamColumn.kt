package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

/** Column content for a favorite team: badge, a small gap and the team title below it. */
internal fun favoriteTeamColumn(
    widgetColors: WidgetColors,
    widget: WidgetFavoriteTeam,
    team: WidgetFavoriteTeamView,
    badgeSize: Float,
    textWidth: Dp,
): @Composable ColumnScope.() -> Unit = {
    drawTeamBadge(widgetColors, widget.title, team.avatar, badgeSize, widget.imageUrl)
    Spacer(GlanceModifier.height(7.dp))
    drawStyledText(
        widget.title,
        WidgetTextStyle(widgetColors.onSurfaceArgb, 11.0f, FontWeight.ROMAN, TextAlign.Center, 0.8f),
        maxLines = 2,
        maxWidth = textWidth,
    )
}
