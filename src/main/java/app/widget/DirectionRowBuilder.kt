/*
 * Fills an ItemListBuilder with the items of one direction row. Kind picks the layout and decides
 * how first and second are cast. Items are added in display order, with divider items placed
 * between content items.
 */
package app.widget

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Adds the items of a direction row to the builder; [kind] selects the row layout.
 */
class DirectionRowBuilder(
    val theme: ColorPalette,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function1<ItemListBuilder, Unit> {

    /**
     * Takes the two labels first and fixes kind 0, the only layout where either label may be null.
     */
    constructor(first: String?, second: String?, theme: ColorPalette) : this(theme, first, second, 0)

    override fun invoke(builder: ItemListBuilder) {
        when (kind) {
            0 -> {
                val first = this.first as String?
                val theme = this.theme
                // Example: if first is null and second is "B", only the type 2 item is added. If
                // both are present, three items are added.
                if (first != null) {
                    builder.addItem(composableLambdaInstance(-30552352, true, ItemRowContent(first, theme, 1)))
                }
                val second = this.second as String?
                // Divider only between two present items
                if (first != null && second != null) {
                    builder.addItem(itemDivider)
                }
                if (second != null) {
                    builder.addItem(composableLambdaInstance(-1455231704, true, ItemRowContent(theme, second, 2)))
                }
            }
            1 -> {
                // Kind 1 casts both values to non-null String, so a null here throws. It always
                // adds two labels around labelDivider.
                val first = this.first as String
                val theme = this.theme
                builder.addItem(composableLambdaInstance(1717771434, true, ItemRowContent(first, theme, 5)))
                builder.addItem(labelDivider)
                val second = this.second as String
                builder.addItem(composableLambdaInstance(1988052530, true, ItemRowContent(second, theme, 6)))
            }
            else -> {
                // The same SideInfo feeds both outer items, through DetailItemContent types 2 and
                // 3, around the CenterInfo item. That makes five items in all.
                val side = first as SideInfo
                val theme = this.theme
                builder.addItem(composableLambdaInstance(-982309704, true, DetailItemContent(2, theme, side)))
                builder.addItem(detailDividerStart)
                val center = second as CenterInfo
                builder.addItem(composableLambdaInstance(1983560768, true, CenterItemContent(3, theme, center)))
                builder.addItem(detailDividerEnd)
                builder.addItem(composableLambdaInstance(380101886, true, DetailItemContent(3, theme, side)))
            }
        }
    }
}
