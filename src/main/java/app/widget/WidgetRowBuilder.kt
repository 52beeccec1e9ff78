/*
 * Fills a transfer row by adding seven items in a fixed order. These are a CellContent with the
 * repository and row style, a gap, a TransferValueCell given rowIndex, color scheme, width and
 * height, another gap, a TransferCell given 2, a third gap, and a TransferTitleCell with the title
 * and height. Each cell is wrapped by A.d_2 with its own fixed key, and the gaps are shared
 * WidgetContent values.
 */
package app.widget

class WidgetRowBuilder(
    private val appState: ColorPalette,
    private val rankingRepository: WidgetTransfer,
    private val rowStyle: WidgetTransferView,
    private val rowIndex: Int,
    private val colorScheme: O0.c_2,
    private val width: Int,
    private val height: Int,
    private val title: String
) : (AppDirectionRowScope) -> Unit {
    override fun invoke(`$this$AppDirectionRow`: AppDirectionRowScope) {
        `$this$AppDirectionRow`.add(
            A.d_2(792723981, true, CellContent(appState, rankingRepository, rowStyle, 1))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.transferRowFirstGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(-2038701675, true, TransferValueCell(rowIndex, colorScheme, rankingRepository, appState, width, height))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.transferRowSecondGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(182032467, true, TransferCell(2, appState, rankingRepository))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.transferRowThirdGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(-1892200687, true, TransferTitleCell(appState, rankingRepository, rowStyle, title, height, 0))
        )
    }
}
