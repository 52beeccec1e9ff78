/*
 * Fills a footer row by adding seven items to the row scope in a fixed order. First come a
 * StyleCell from the row style id and a gap, then a CellContent with the favorite and text style
 * and another gap. Last come a FavoriteCell given 0, two more gaps and a FavoriteCell given 1.
 * Each cell is wrapped by A.d_2 with its own fixed key, and the gaps are shared WidgetContent
 * values.
 */
package app.widget

class WidgetFooterRow(
    private val rowStyleId: Int,
    private val appState: ColorPalette,
    private val favorite: FavoriteEntry,
    private val textStyle: H0.t_2
) : (AppDirectionRowScope) -> Unit {
    override fun invoke(`$this$AppDirectionRow`: AppDirectionRowScope) {
        `$this$AppDirectionRow`.add(
            A.d_2(-387817058, true, StyleCell(rowStyleId, appState))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.footerRowFirstGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(-256480474, true, CellContent(appState, favorite, textStyle, 2))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.footerRowSecondGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(1964466020, true, FavoriteCell(favorite, appState, 0))
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.footerRowThirdGap
        )
        `$this$AppDirectionRow`.add(
            WidgetContent.footerRowFourthGap
        )
        `$this$AppDirectionRow`.add(
            A.d_2(-1146565183, true, FavoriteCell(favorite, appState, 1))
        )
    }
}
