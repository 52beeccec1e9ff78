/*
 * Acts as a function object that fills an item list builder with three items for one row, each
 * built from the stored constructor values.
 */
package app.widget

import O0.c_2

internal class AppDirectionRowContent(
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val widgetData: WidgetColors,
    val theme: WidgetNewsItemView,
    val modifier: c_2,
    val spacing: Float,
) : (ItemListBuilder) -> Unit {

    /**
     * Items are added in call order: the list item, then the shared item, then the trailing item.
     */
    override fun invoke(itemListBuilder: ItemListBuilder) {
        itemListBuilder.addItem {
            ListItemContent(horizontalPadding, verticalPadding, widgetData, theme)
        }

        itemListBuilder.addItem {
            SharedItemContent(22)
        }

        itemListBuilder.addItem {
            TrailingItemContent(modifier, theme, widgetData, spacing)
        }
    }
}
