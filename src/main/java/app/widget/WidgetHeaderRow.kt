/*
 * Builds the header row: a WidgetItemContent with kind 0 is always added. Only when showHeader is
 * true do a FixedContent(23) and a TitleContent with the title follow it, each wrapped by A.d_2
 * with its own key.
 */
package app.widget

class WidgetHeaderRow(
    private val appState: ColorPalette,
    private val title: String,
    private val showHeader: Boolean,
    private val compact: Boolean
) : (AppDirectionRowScope) -> Unit {
    override fun invoke(`$this$AppDirectionRow`: AppDirectionRowScope) {
        `$this$AppDirectionRow`.add(
            A.d_2(-1765894842, true, WidgetItemContent(appState, compact, 0))
        )
        if (showHeader) {
            `$this$AppDirectionRow`.add(
                A.d_2(-924570037, true, FixedContent(23))
            )
            `$this$AppDirectionRow`.add(
                A.d_2(-1453980748, true, TitleContent(title, appState, 0))
            )
        }
    }
}
