/*
 * Lays out a standings section: the header card with caption and icon always comes first, then
 * either a single message card or a column of team rows built from players and their images.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope

/**
 * Standings section: header card followed by the team rows, or an empty-state message when there are none.
 */
class WidgetTeamsContent(val modifier: ColorPalette, val model: WidgetLabels, val caption: String, val icon: ImageProvider?, val players: List<Any>, val iconRes: Int?, val playerImages: Map<Any, Any>) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    ThemedSectionCard(modifier, model.sectionStandings, null, null, false, false, caption, icon, null)
    if (players.isEmpty()) {
      // A non-null iconRes selects the unavailable text; otherwise the empty text is shown.
      ThemedMessageCard(modifier, if (iconRes != null) model.standingsUnavailable else model.standingsEmpty, null)
      return@invoke
    }
    Q1.O_2.a(android.support.v4.media.session.b_2.G(GlanceModifier), 0, LabeledColumnContent(modifier, players, playerImages, 0))
  }
}
