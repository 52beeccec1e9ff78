/*
 * Composes the chrome of a match widget in one of three layouts chosen by kind: next match, live
 * without a size check, and live with the date label and a size check. Each layout draws a
 * ThemedSectionCard header first. The header is followed by an empty message, by a resize message
 * when fitsView rejects the standing, or by showStandingRow. Every branch opens and closes its own
 * replace group with a distinct key, and each message card gets its own ComposableLambdaSwitch
 * index.
 */
package app.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * Content of the widget chrome. [kind] picks the header and body layout. The body shows
 * an empty message, a "too small" message or the match itself.
 */
class WidgetChromeLambda2(
    private val scope: WidgetColors,
    private val item: WidgetLabels,
    private val standing: WidgetMatchView?,
    private val title: String,
    private val kind: Int,
) : (O0.i, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(columnScope: O0.i, composer: Composer, changed: Int) {
        when (kind) {
            // Next-match layout: the header uses the next-match title with today's date, and a
            // fitting standing also gets a ThemedFieldLabel above its row.
            0 -> {
                ThemedSectionCard(
                    scope,
                    item.sectionNextMatch,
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
                // A null standing is handled before fitsView runs, so fitsView only ever receives
                // a non-null standing.
                if (standing == null) {
                    composer.startReplaceGroup(-1504268520)
                    ThemedMessageCard(scope, item.nextEmpty, ComposableLambdaSwitch(5), composer, 0, 0)
                    composer.endReplaceGroup()
                } else if (!fitsView(
                        F.b_2.a((composer.consume(H0.j_2.a) as F.b_2).a),
                        standing,
                        true,
                        0.0f,
                    )
                ) {
                    composer.startReplaceGroup(-1503978701)
                    ThemedMessageCard(scope, item.resizeTooSmall, ComposableLambdaSwitch(6), composer, 0, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1503883717)
                    ThemedFieldLabel(scope, standing, null, composer, 0, 4)
                    showStandingRow(scope, standing, item, title, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            // Live layout without a date label. The header's fifth argument is true only when
            // there is a standing, and this kind never calls fitsView, so any standing reaches
            // showStandingRow.
            1 -> {
                ThemedSectionCard(
                    scope,
                    item.matchLive,
                    null,
                    null,
                    standing != null,
                    true,
                    null,
                    null,
                    null,
                    composer,
                    196608,
                    460,
                )
                if (standing == null) {
                    composer.startReplaceGroup(1687504783)
                    ThemedMessageCard(scope, item.noLiveMatch, ComposableLambdaSwitch(16), composer, 0, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1687595334)
                    showStandingRow(scope, standing, item, title, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                // Any other kind uses the live layout with today's date. Here fitsView is called
                // with false instead of true, and no field label precedes the row.
                ThemedSectionCard(
                    scope,
                    item.matchLive,
                    item.todayDateLabel,
                    null,
                    standing != null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    488,
                )
                if (standing == null) {
                    composer.startReplaceGroup(2138405684)
                    ThemedMessageCard(scope, item.liveEmpty, ComposableLambdaSwitch(0), composer, 0, 0)
                    composer.endReplaceGroup()
                } else if (!fitsView(
                        F.b_2.a((composer.consume(H0.j_2.a) as F.b_2).a),
                        standing,
                        false,
                        0.0f,
                    )
                ) {
                    composer.startReplaceGroup(2138696495)
                    ThemedMessageCard(scope, item.resizeTooSmall, ComposableLambdaSwitch(1), composer, 0, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2138789929)
                    showStandingRow(scope, standing, item, title, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
