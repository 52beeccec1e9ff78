/*
 * Draws one piece of a match widget in Compose, with kind choosing which helper renders the shared
 * colors and match. Most kinds first check the changed bits and skip the group when the composer
 * allows it. Kinds 4 and 5 always redraw and pass 1 as the helper's last argument. Kind 6 works
 * out a status label before drawing it.
 */
package app.widget

import androidx.compose.runtime.Composer
import app.callbacks.MatchScopeCallback
import java.util.regex.Pattern

/**
 * Composable content for one [WidgetMatch]. [kind] selects what is drawn.
 */
class ContentLambda2(
    private val kind: Int,
    private val scope: WidgetColors,
    private val match: WidgetMatch,
) : (Composer, Int) -> Unit {

    /**
     * Accepts a changed value but discards it; only kind, scope and match are kept.
     */
    constructor(scope: WidgetColors, match: WidgetMatch, changed: Int, kind: Int) : this(kind, scope, match)

    /**
     * Fixes kind to 3, the team-badge branch.
     */
    constructor(match: WidgetMatch, scope: WidgetColors) : this(3, scope, match)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 ->
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else showMatchDetail(scope, match, composer, 0)
            1 ->
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else showMatchInfo(scope, match, composer, 0)
            2 ->
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else showMatchDetail(scope, match, composer, 0)
            3 ->
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The callback is built inside its own replace group. On first composition
                    // rememberedValue returns Composer.Empty, which also forces the callback to be
                    // created.
                    composer.startReplaceGroup(-1633490746)
                    val match = match
                    // The callback is remembered and rebuilt only when the match or scope change.
                    val invalid = composer.changed(match) or composer.changed(scope)
                    var callback = composer.rememberedValue()
                    if (invalid || callback === Composer.Empty) {
                        callback = MatchScopeCallback(3, match, scope)
                        composer.updateRememberedValue(callback)
                    }
                    val timeDisplay = callback as Function1<*, *>
                    composer.endReplaceGroup()
                    drawTeamBadge(null, 0, timeDisplay, composer, 0, 3)
                }
            4 -> showMatchInfo(scope, match, composer, 1)
            5 -> showMatchTitle(scope, match, composer, 1)
            6 ->
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // Falls back to the match time without seconds, or a dash when both are blank.
                    var label = match.status
                    // A non-blank status is shown as it is; only a blank one falls back to the
                    // match time.
                    if (label.isBlank()) {
                        val time = match.matchTime.trim()
                        label = if (time.isBlank()) {
                            "—"
                        } else {
                            // Strips a trailing seconds field, so 12:34:56 becomes 12:34. Times
                            // such as 5:07 or 1:2:3 do not match the pattern and stay unchanged.
                            Pattern.compile("^(\\d{1,2}:\\d{2}):\\d{2}$").matcher(time).replaceAll("$1")
                        }
                    }
                    showStatusBadge(scope, label, composer, 0)
                }
            else -> showMatchDetail(scope, match, composer, 1)
        }
    }
}
