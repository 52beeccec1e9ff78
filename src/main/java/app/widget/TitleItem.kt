/*
 * Draws one line of text at the given alpha. Kind 0 treats text as a String styled from the
 * primary color, and any other kind treats it as an InfoLine drawn at size 13 with letter spacing
 * 1.05 in the secondary color.
 */
package app.widget

internal class TitleItem(
    private val text: Any,
    private val settings: ColorPalette,
    private val alpha: Float,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as t.m_2
        when (kind) {
            0 -> drawStyledText(
                text as String,
                ColorPalette.titleStyle(settings.primaryTextColor, S0.b_2(4)),
                null,
                1,
                F.a_2(alpha),
                null,
                false,
                true,
                null,
                composer,
                12585984,
                356
            )
            else -> drawStyledText(
                (text as InfoLine).text,
                TextStyleParams(
                    settings.secondaryTextColor,
                    13.0f,
                    TextWeight.ROMAN,
                    letterSpacing = 1.05f
                ),
                null,
                1,
                F.a_2(alpha),
                null,
                false,
                false,
                null,
                composer,
                3072,
                484
            )
        }
    }
}
