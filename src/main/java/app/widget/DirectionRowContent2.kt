/*
 * Adds nine items to the builder in a fixed order. Five ListItemContent blocks for positions 0 to
 * 4 alternate with four ComposableLambdaSwitch separators, numbered 18 to 21.
 */
package app.widget

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Adds five list entries, separated by fixed items, to the builder.
 */
class DirectionRowContent2(
    val entries: List<*>,
    val theme: ColorPalette,
    val primarySize: Float,
    val secondarySize: Float
) : Function1<ItemListBuilder, Unit> {
    override fun invoke(builder: ItemListBuilder) {
        // Each content block gets the whole entries list and both sizes, with its position as the
        // last argument. The separators are created with false where the content blocks use true.
        // Adding through forEach keeps this list order.
        listOf(
            composableLambdaInstance(-1486562068, true, ListItemContent(entries, theme, primarySize, secondarySize, 0)),
            composableLambdaInstance(-652785117, false, ComposableLambdaSwitch(18)),
            composableLambdaInstance(-643014556, true, ListItemContent(entries, theme, primarySize, secondarySize, 1)),
            composableLambdaInstance(-633243995, false, ComposableLambdaSwitch(19)),
            composableLambdaInstance(-623473434, true, ListItemContent(entries, theme, primarySize, secondarySize, 2)),
            composableLambdaInstance(-613702873, false, ComposableLambdaSwitch(20)),
            composableLambdaInstance(-603932312, true, ListItemContent(entries, theme, primarySize, secondarySize, 3)),
            composableLambdaInstance(-594161751, false, ComposableLambdaSwitch(21)),
            composableLambdaInstance(-584391190, true, ListItemContent(entries, theme, primarySize, secondarySize, 4))
        ).forEach { item -> builder.addItem(item) }
    }
}
