/*
 * Draws one of two widget sections in a column, chosen by kind. Kind 0 shows a teams card with up
 * to five items in ThemedTeamList, or the teamsEmpty message. Any other kind shows a transfers
 * card labelled with todayDateLabel and up to three ThemedMatchCard rows, or the transfersEmpty
 * message.
 */
package app.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WidgetChromeContent(
    private val theme: WidgetColors,
    private val state: WidgetLabels,
    private val items: List<WidgetTransferView>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
    with(scope) {
        when (kind) {
            0 -> {
                ThemedSectionCard(
                    colors = theme,
                    title = state.sectionTeams,
                    titleIcon = null,
                    action = CardLambda(7),
                )
                if (items.isEmpty()) {
                    ThemedMessageCard(colors = theme, text = state.teamsEmpty, action = CardLambda(8))
                } else {
                    // Items beyond the fifth are not shown.
                    ThemedTeamList(colors = theme, teams = items.take(5))
                }
            }
            else -> {
                ThemedSectionCard(
                    colors = theme,
                    title = state.sectionTransfers,
                    topTrailingLabel = state.todayDateLabel,
                    titleIcon = null,
                )
                if (items.isEmpty()) {
                    ThemedMessageCard(colors = theme, text = state.transfersEmpty)
                } else {
                    ThemedMatchCard(colors = theme, match = items[0])
                    // Cards two and three are each preceded by a 10 dp gap, so a single item gets
                    // no trailing spacer; items past the third are ignored.
                    if (items.size > 1) {
                        Spacer(Modifier.height(10.dp))
                        ThemedMatchCard(colors = theme, match = items[1])
                    }
                    if (items.size > 2) {
                        Spacer(Modifier.height(10.dp))
                        ThemedMatchCard(colors = theme, match = items[2])
                    }
                }
            }
        }
    }
    }
}
