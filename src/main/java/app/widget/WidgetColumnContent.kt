/*
 * Renders a pre-match countdown: it converts the current timestamp to seconds, compares it with
 * the match start and picks one of three text labels from model. The label is drawn bold and
 * centred in the palette's secondary colour, followed by a 10-unit spacer and the player avatar
 * built from theme, title and the match.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.text.TextAlign

/**
 * Type 0 wraps the body in a padded full-width column; any other type draws the body directly:
 * the start countdown label, a spacer and the player avatar.
 */
class WidgetColumnContent(val match: WidgetMatch, val model: WidgetLabels, val payload: WidgetPayload, val timestamp: Long, val modifier: ColorPalette, val theme: WidgetMatchView, val title: String, val type: Int) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    when (type) {
      0 -> {
        val largeSpacing = LargeSpacing
        Q1.O_2.a(R1.w_2.W(android.support.v4.media.session.b_2.G(GlanceModifier), 5, 6), 1) {
          defaultBody()
        }
      }
      else -> defaultBody()
    }
  }

  @Composable
  private fun defaultBody() {
    // timestamp arrives in milliseconds while matchTimestamp is compared in seconds, so this
    // division puts both in the same unit.
    val nowEpochSeconds = timestamp / 1000
    val diff = match.matchTimestamp - nowEpochSeconds
    val label = if (diff > 0) {
      val hours = diff / 3600
      val minutes = (diff % 3600) / 60
      // Example: diff 5430 gives hours 1 and minutes 1830 / 60 = 30, so the hours text is filled
      // with 1 and 30; diff 45 gives zero minutes and falls through to startingSoon.
      when {
        hours > 0 -> model.startsInHours.replace("{hours}", hours.toInt().toString()).replace("{minutes}", minutes.toInt().toString())
        minutes > 0 -> model.startsInMinutes.replace("{minutes}", minutes.toInt().toString())
        else -> model.startingSoon
      }
    } else {
      // A start time that is now or already past also shows startingSoon.
      model.startingSoon
    }
    drawStyledText(label, WidgetTextStyle(modifier.secondaryArgb, 20f, FontWeight.BOLD, TextAlign.Center), null, 0, null, null, false, false, null)
    p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(GlanceModifier, 10))
    showPlayerAvatar(modifier, theme, title, 0f, 0f, 0f, false, WidgetMatchContent(2, modifier, match))
  }
}
