/*
 * Implements four lazy-list item bodies for a match section, chosen by index: two score-card
 * variants and the home and away title splits. Each branch casts its first two arguments to
 * LazyItemScope and Composer. spacing is used either as the last padding value of the score-card
 * box or as the title split's spacing.
 */
package app.widget

import app.compose.ComposableLambdas
import app.compose.Composer
import app.compose.ContentAlignment
import app.compose.LazyItemScope
import app.compose.Modifier
import app.proxy.SpacerHelper

class WidgetSectionLambda(
    private val spacing: Float,
    private val host: ColorPalette,
    private val model: TextHolder,
    private val state: FieldView,
    private val index: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes the same values in a different order and forwards them to the primary constructor;
     * index is passed unchanged.
     */
    constructor(model: TextHolder, state: FieldView, host: ColorPalette, spacing: Float, index: Int) :
        this(spacing, host, model, state, index)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p0 as LazyItemScope
                val composer2 = p1 as Composer
                p2 as Int
                // Branches 0 and 1 differ only in their group and lambda keys and in the variant
                // number given to ScoreCardLambda, 0 or 1.
                composer2.startReplaceableGroup(-1403239675)
                SpacerHelper.show(
                    Modifier.padding(8f, 10f, 8f, spacing),
                    ContentAlignment.Center,
                    ComposableLambdas.create(composer2, -117972249, ScoreCardLambda(host, model, state, 0)),
                    composer2,
                    384,
                    0,
                )
                composer2.endReplaceableGroup()
            }

            1 -> {
                val composer3 = p0 as LazyItemScope
                val composer4 = p1 as Composer
                p2 as Int
                composer4.startReplaceableGroup(-1777359212)
                SpacerHelper.show(
                    Modifier.padding(8f, 10f, 8f, spacing),
                    ContentAlignment.Center,
                    ComposableLambdas.create(composer4, -492091786, ScoreCardLambda(host, model, state, 1)),
                    composer4,
                    384,
                    0,
                )
                composer4.endReplaceableGroup()
            }

            2 -> {
                val composer5 = p0 as LazyItemScope
                val composer6 = p1 as Composer
                p2 as Int
                // For the home side, name and badge come from model and the text style comes from
                // state.
                WidgetUtilsKt.showTitleSplit(
                    composer5,
                    host,
                    spacing,
                    model.homeName,
                    state.homeStyle,
                    model.homeBadge,
                    composer6,
                )
            }

            else -> {
                // Any index other than 0, 1 or 2, including negative ones, draws the away side the
                // same way.
                val composer7 = p0 as LazyItemScope
                val composer8 = p1 as Composer
                p2 as Int
                WidgetUtilsKt.showTitleSplit(
                    composer7,
                    host,
                    spacing,
                    model.awayName,
                    state.awayStyle,
                    model.awayBadge,
                    composer8,
                )
            }
        }
        return Unit
    }
}
