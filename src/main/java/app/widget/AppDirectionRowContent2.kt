/*
 * Adds five entries to an AppDirectionRowBuilder in a fixed order: a leading ChromeContent2, a
 * ListItemContent2, a SpacedItemLambda, a second ListItemContent2 and a trailing ChromeContent2.
 */
package app.widget

class AppDirectionRowContent2(
    val alignment: O0.c_2,
    val page: TextHolder,
    val modifier: ColorPalette,
    val startWidth: Float,
    val endWidth: Float,
    val item: FieldView,
    val topSpacing: Float,
    val bottomSpacing: Float,
    val content: A.d_2,
    val footerAlignment: O0.c_2,
) : (AppDirectionRowBuilder) -> Unit {
    override fun invoke(list: AppDirectionRowBuilder) {
            // The leading and trailing chrome entries differ only in alignment versus
            // footerAlignment and the last argument, 0 versus 1.
            list.addItem(A.d_2(-435082719, true, ChromeContent2(alignment, page, modifier, startWidth, 0)))
            list.addItem(A.d_2(1432326872, true, ListItemContent2(endWidth, modifier, page, item, 0)))
            list.addItem(A.d_2(874342809, true, SpacedItemLambda(topSpacing, bottomSpacing, content)))
            list.addItem(A.d_2(316358746, true, ListItemContent2(endWidth, modifier, page, item, 1)))
            list.addItem(A.d_2(-241625317, true, ChromeContent2(footerAlignment, page, modifier, startWidth, 1)))
    }
}
