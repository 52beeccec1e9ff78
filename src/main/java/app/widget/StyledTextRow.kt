/*
 * Draws a single styled text in one of two modes. Mode 0 uses label.primaryText with S0.b_2(4),
 * and any other mode uses label.secondaryText with S0.b_2(5). Apart from that, the two branches
 * are identical: 13f size, 0.75f and 1.0f values, the palette's text colour, and a width passed
 * through F.a_2. Both branches call composer.L() and draw nothing when the low two bits of flags
 * equal 2 and composer.x() returns true.
 */
package app.widget

// Draws one of the label's two texts, cut to 16 characters, in the palette's colour and weight.
class StyledTextRow(
    @JvmField val label: TextHolder,
    @JvmField val style: ColorPalette,
    @JvmField val width: Float,
    @JvmField val mode: Int,
) : Y7.e_2 {
    /**
     * flags is cast to Int, so any other type passed in throws ClassCastException.
     */
    override fun invoke(composer: Any?, flags: Any?): Any {
        if (mode == 0) {
            composer as t.m_2
            // This test checks only the low two bits of flags. For example, flags 6 gives 6 and 3
            // = 2, so drawing is skipped if composer.x() is true.
            if (((flags as Int) and 3) == 2 && composer.x()) {
                composer.L()
            } else {
                // The weight is BOLD only when backgroundRes equals the exact resource id compared
                // here, and ROMAN for every other value.
                drawStyledText(
                    truncateText(16, label.primaryText),
                    TextStyleParams(
                        style.textColor,
                        13f,
                        if (style.backgroundRes == 2131231222) TextWeight.BOLD else TextWeight.ROMAN,
                        S0.b_2(4),
                        0.75f,
                        1.0f,
                    ),
                    null,
                    2,
                    F.a_2(width),
                    null,
                    false,
                    false,
                    null,
                    composer,
                    3072,
                    484,
                )
            }
        } else {
            // Any nonzero mode reaches this branch.
            composer as t.m_2
            if (((flags as Int) and 3) == 2 && composer.x()) {
                composer.L()
            } else {
                // Only the source text and the S0.b_2 argument differ from the mode 0 call.
                drawStyledText(
                    truncateText(16, label.secondaryText),
                    TextStyleParams(
                        style.textColor,
                        13f,
                        if (style.backgroundRes == 2131231222) TextWeight.BOLD else TextWeight.ROMAN,
                        S0.b_2(5),
                        0.75f,
                        1.0f,
                    ),
                    null,
                    2,
                    F.a_2(width),
                    null,
                    false,
                    false,
                    null,
                    composer,
                    3072,
                    484,
                )
            }
        }
        return Unit
    }
}
