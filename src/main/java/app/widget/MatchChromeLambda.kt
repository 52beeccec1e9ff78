/*
 * Builds the body of the today's-match widget chrome. A section header with today's date label
 * always comes first, then exactly one of three branches. With no standing the empty-team message
 * is shown, and a standing that fails fitsView with a 32f argument shows the resize message.
 * Otherwise a field label and a clickable card linked to the match id wrap a
 * MatchChromeLambdaBody. Each branch sits in its own replace group with a distinct key, so the
 * composer keeps their slots apart when the branch changes.
 */
package app.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * Widget chrome content for today's match: an empty message, a "too small" message
 * or the match itself.
 */
class MatchChromeLambda(
    private val scope: WidgetColors,
    private val item: WidgetLabels,
    private val standing: WidgetMatchView?,
    private val decoration: WidgetPayload,
    private val delay: Long,
    private val label: String,
) : (O0.i, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(columnScope: O0.i, composer: Composer, changed: Int) {
        ThemedSectionCard(
            scope,
            item.sectionToday,
            item.todayDateLabel,
            null,
            false,
            false,
            null,
            null,
            null,
            composer,
            0,
            504,
        )
        val matchView = standing
        if (matchView == null) {
            composer.startReplaceGroup(-781154364)
            ThemedMessageCard(scope, item.myTeamEmpty, ItemLayoutContent(28), composer, 0, 0)
            composer.endReplaceGroup()
        } else if (!fitsView(
                F.b_2.a((composer.consume(H0.j_2.a) as F.b_2).a),
                matchView,
                true,
                32.0f,
            )
        ) {
            composer.startReplaceGroup(-780781372)
            ThemedMessageCard(scope, item.resizeTooSmall, ItemLayoutContent(29), composer, 0, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-780661185)
            ThemedFieldLabel(scope, matchView, null, composer, 0, 4)
            val modifier = cardModifier(scope)
            val match = matchView.match
            // The click modifier is built from the card modifier and the match id before the card
            // content is composed, then passed as the first argument of the card call.
            val click = matchLink(match.matchId, modifier, composer)
            Q1.O_2.a(
                click,
                0,
                A.e_2.b(
                    composer,
                    -596439317,
                    MatchChromeLambdaBody(match, item, decoration, delay, scope, matchView, label, 0),
                ),
                composer,
                3072,
                6,
            )
            composer.endReplaceGroup()
        }
    }
}
