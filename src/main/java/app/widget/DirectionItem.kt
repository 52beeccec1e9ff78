/*
 * Renders one direction row item inside a layout scope, on one of two paths fixed at construction.
 * The canvas path caches its draw block in the composition and rebuilds it only when an input
 * changes. The entry path wraps the row entry in a composable lambda and hands it, with the stored
 * alignment, to N8.b_2.a.
 */
package app.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Direction row item: kind 0 draws a canvas item, kind 1 an aligned box around a row entry.
 */
class DirectionItem : Function3<O0.s_2, Composer, Int, Unit> {
    /**
     * Set only by the constructors. Kind 1 pairs subject and detail with an alignment and a
     * RowEntry, and kind 0 pairs them with a CanvasItem and a nullable image. The casts in invoke
     * rely on this pairing.
     */
    val kind: Int
    val subject: Any
    val detail: Any?
    val theme: ColorPalette
    val size: Float

    constructor(alignment: O0.c_2, entry: RowEntry, theme: ColorPalette, size: Float) {
        kind = 1
        subject = alignment
        detail = entry
        this.theme = theme
        this.size = size
    }

    constructor(item: CanvasItem, theme: ColorPalette, image: H0.t_2?, size: Float) {
        kind = 0
        subject = item
        this.theme = theme
        detail = image
        this.size = size
    }

    override fun invoke(scope: O0.s_2, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val modifier = R1.w_2.X(scope.a(), 12.0f, 12.0f, 18.0f, 12.0f)
                composer.startReplaceGroup(-1224400529)
                val item = subject as CanvasItem
                val image = detail as H0.t_2?
                val invalid = composer.changed(item) or composer.changed(theme) or composer.changed(image) or
                    composer.changed(40.0f) or composer.changed(size)
                var onDraw = composer.rememberedValue()
                if (invalid || onDraw === Composer.Empty) {
                    onDraw = ItemCanvasBlock(item, theme, image, size)
                    composer.updateRememberedValue(onDraw)
                }
                composer.endReplaceGroup()
                drawCanvas(modifier, 0, onDraw as Function1<*, *>, composer, 0, 2)
            }
            else -> {
                val modifier = R1.w_2.Y(scope.a(), 0.0f, 0.0f, 8.0f, 0.0f, 11)
                val content = composableLambda(composer, -485328352, true, EntryContent(detail as RowEntry, theme, size, 2))
                N8.b_2.a(modifier, subject as O0.c_2, content, composer, 384, 0)
            }
        }
    }
}
