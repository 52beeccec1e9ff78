/*
 * Draws one label in a style chosen by type. Type 0 paints it on a canvas. Types 1 to 3, 5 and any
 * other value draw text or a title with different theme styles. Type 4 stacks a square icon box
 * over a bold label. DirectionRowBuilder uses types 1, 2, 5 and 6.
 */
package app.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.canvas.LabelCanvasBlock

/**
 * Content of one direction row item; [type] selects which item is drawn.
 */
class ItemRowContent(
    val theme: ColorPalette,
    val label: String,
    val type: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Lets callers pass the label before the palette; both argument orders build the same object.
     */
    constructor(label: String, theme: ColorPalette, type: Int) : this(theme, label, type)

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (type) {
            0 -> {
                composer.startReplaceGroup(-1746271574)
                // The canvas draw block is remembered between compositions and rebuilt only when
                // the label or theme changes, or when nothing has been stored yet.
                val invalid = composer.changed(label) or composer.changed(theme) or composer.changed(6.0f)
                var onDraw = composer.rememberedValue()
                if (invalid || onDraw === Composer.Empty) {
                    onDraw = LabelCanvasBlock(label, theme, 2)
                    composer.updateRememberedValue(onDraw)
                }
                composer.endReplaceGroup()
                drawCanvas(null, 0, onDraw as Function1<*, *>, composer, 0, 3)
            }
            1 -> drawStyledText(label, theme.subtitleStyle(), null, 1, null, null, false, false, null, composer, 3072, 500)
            2 -> ThemedTitle(theme, label, null, 1, composer, 3072)
            3 -> drawStyledText(
                label,
                WidgetTextStyle(colorArgb = theme.onSurface4Argb, fontSizeSp = 13f, weight = TextWeight.BOLD),
                null, 1, null, null, false, false, null, composer, 3072, 500
            )
            4 -> {
                val modifier = Modifier
                // Square icon box above the label
                val iconModifier = android.support.v4.media.session.b_2.j0(44f)
                // The box receives the header icon background and 22f through E3.b_2.f, with the
                // HeaderIconContent lambda as its content. After that, p5.u0_2.a receives a
                // modifier built with 12f before the label is drawn.
                N8.b_2.a(
                    E3.b_2.f(E3.b_2.d(iconModifier, theme.headerIconBackground), 22f),
                    O0.c_2.e,
                    composableLambda(composer, 1437158984, true, HeaderIconContent(theme)),
                    composer,
                    384,
                    0
                )
                p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(modifier, 12f), composer)
                drawStyledText(
                    label,
                    WidgetTextStyle(colorArgb = theme.secondary, fontSizeSp = 11f, weight = TextWeight.BOLD),
                    android.support.v4.media.session.b_2.G(modifier),
                    3, null, 1.0f, false, false, null, composer, 199680, 464
                )
            }
            // Type 5 and the fallback pass true where types 1 and 3 pass false, and they share the
            // same trailing int arguments. The fallback uses a 10 sp bold onSurface4 style in
            // place of labelStyle.
            5 -> drawStyledText(label, theme.labelStyle(), null, 1, null, null, true, false, null, composer, 1575936, 436)
            else -> drawStyledText(
                label,
                WidgetTextStyle(colorArgb = theme.onSurface4Argb, fontSizeSp = 10f, weight = TextWeight.BOLD),
                null, 1, null, null, true, false, null, composer, 1575936, 436
            )
        }
    }
}
