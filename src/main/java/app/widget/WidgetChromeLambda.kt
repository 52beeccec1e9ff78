/*
 * Draws a competition section: a themed header card, then either an empty-state message or the top
 * ranking rows. ColumnScope and Composer come from the arguments, and labels and colors come from
 * the constructor. Each row's text style is looked up in model by the entry's teamId, and null is
 * passed when no style is mapped.
 */
package app.widget

import app.compose.ColumnScope
import app.compose.Composer
import app.compose.Modifier
import app.compose.SpacerKt
import app.compose.TextStyle

class WidgetChromeLambda(
    private val host: ColorPalette,
    private val widget: WidgetLabels,
    private val subtitle: String,
    private val state: TextStyle?,
    private val config: List<CompetitionRankingEntry>,
    private val model: Map<Int?, TextStyle>,
    private val spacing: Float,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        (p3 as Int)
        // A blank competition name falls back to the literal title, and a blank subtitle is passed
        // as null.
        val title = if (widget.competitionName.isBlank()) "Competition" else widget.competitionName
        ThemeComponentsKt.ThemedSectionCard(
            host,
            title,
            null,
            null,
            false,
            false,
            subtitle.takeUnless { it.isBlank() },
            state,
            null,
            composer,
            384,
            312
        )

        if (config.isEmpty()) {
            composer.startReplaceableGroup(-1584503343)
            ThemeComponentsKt.ThemedMessageCard(host, widget.emptyMessage, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else {
            // The non-empty branch still opens and closes its own empty group before drawing rows,
            // as each optional branch below does.
            composer.startReplaceableGroup(-1584395711)
            composer.endReplaceableGroup()

            // Only the first three entries are drawn: for a list of five, indices 0, 1 and 2 show
            // with two 10-unit spacers between them, and the rest are ignored.
            val leaderPalette = config[0].teamId
            val leaderStyle = model[leaderPalette]
            WidgetUtilsKt.showRankRow(host, config[0], leaderStyle, spacing, composer, 0)

            if (config.size > 1) {
                composer.startReplaceableGroup(-1584156205)
                SpacerKt.Spacer(0, Modifier.height(10.0f), composer)
                val rowPalette = config[1].teamId
                val rowStyle = model[rowPalette]
                WidgetUtilsKt.showRankRow(host, config[1], rowStyle, spacing, composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1583958239)
                composer.endReplaceableGroup()
            }

            if (config.size > 2) {
                composer.startReplaceableGroup(-1583921101)
                SpacerKt.Spacer(0, Modifier.height(10.0f), composer)
                val rowPalette2 = config[2].teamId
                val rowStyle2 = model[rowPalette2]
                WidgetUtilsKt.showRankRow(host, config[2], rowStyle2, spacing, composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1583723135)
                composer.endReplaceableGroup()
            }
        }
        return Unit
    }
}
