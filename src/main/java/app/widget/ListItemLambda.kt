/*
 * Renders one lazy-list item for a penalties block, with kind choosing among five layouts built
 * from the same colors and penalties. Kinds 0 and 2 draw the first or second entry list and differ
 * only in the list and the boolean flag. Kind 1 wraps a WidgetRowContent of kind 4 in a themed
 * surface. Kind 3 and every other kind show the first or second value as text in the onSurface
 * color.
 */
package app.widget

import androidx.compose.runtime.Composer

/**
 * Lazy-list item content built from a [WidgetPenalties]. [kind] selects which item is drawn.
 */
class ListItemLambda(
    private val scope: WidgetColors,
    private val penalties: WidgetPenalties,
    private val kind: Int,
) : (O0.s_2, Composer, Int) -> Unit {

    /**
     * Same as the primary constructor, with penalties and scope swapped in the argument list.
     */
    constructor(penalties: WidgetPenalties, scope: WidgetColors, kind: Int) : this(scope, penalties, kind)

    override fun invoke(itemScope: O0.s_2, composer: Composer, changed: Int) {
        when (kind) {
            0 ->
                showFirstMatch(
                    scope,
                    penalties.firstEntries,
                    false,
                    itemScope.a(),
                    composer,
                    384,
                )
            1 ->
                ThemedSurface(
                    scope,
                    true,
                    A.e_2.b(composer, -346883838, WidgetRowContent(penalties, scope, 4)),
                    composer,
                    432,
                    0,
                )
            2 ->
                showFirstMatch(
                    scope,
                    penalties.secondEntries,
                    true,
                    itemScope.a(),
                    composer,
                    384,
                )
            // The value is turned into text with toString, so the shown label is whatever that
            // conversion yields.
            3 ->
                showTeamName(
                    penalties.firstValue.toString(),
                    scope.onSurface,
                    null,
                    0,
                    null,
                    null,
                    true,
                    false,
                    null,
                    composer,
                    1572864,
                    444,
                )
            else ->
                showTeamName(
                    penalties.secondValue.toString(),
                    scope.onSurface,
                    null,
                    0,
                    null,
                    null,
                    true,
                    false,
                    null,
                    composer,
                    1572864,
                    444,
                )
        }
    }
}
