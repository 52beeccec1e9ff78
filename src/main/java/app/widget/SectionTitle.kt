/*
 * Draws section header content in one of several modes chosen by kind. Kinds 1 and 3 delegate to
 * ThemedSectionText and ThemedButtonRow. Kinds 0, 2 and any other value show the icon when one is
 * given, and otherwise a fallback built from text. Each icon or fallback branch sits in its own
 * replace group with a distinct key, so switching between icon and fallback replaces the group
 * instead of reusing its slots.
 */
package app.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Section header content; shows the icon when there is one, otherwise a placeholder built from [text].
 */
class SectionTitle(
    val kind: Int,
    val icon: H0.t_2?,
    val style: ColorPalette,
    val text: String
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the arguments in a different order; the Int parameter is not stored.
     */
    constructor(style: ColorPalette, text: String, icon: H0.t_2?, ignored: Int, kind: Int) : this(kind, icon, style, text)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Skips the body when the low two flag bits equal 2 and the composer allows skipping,
            // which leaves the previous output in place.
            0 -> if ((flags and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val size = sectionIconSize
                val icon = this.icon
                val text = this.text
                if (icon != null) {
                    composer.startReplaceGroup(768157510)
                    G3.g_2.a(icon, text, android.support.v4.media.session.b_2.j0(size), 1, null, composer, 0, 16)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(768400519)
                    val modifier = android.support.v4.media.session.b_2.j0(size)
                    // The kind 0 fallback is a box the same size as the icon. It is tinted with
                    // iconBackground, passed through E3.b_2.f with 8f, and holds
                    // SectionIconContent for the text.
                    N8.b_2.a(
                        E3.b_2.f(E3.b_2.d(modifier, style.iconBackground), 8f),
                        O0.c_2.e,
                        composableLambda(composer, 1176464611, true, SectionIconContent(text, style)),
                        composer,
                        384,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }
            1 -> ThemedSectionText(style, text, icon, composer, 1)
            2 -> if ((flags and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val icon = this.icon
                val text = this.text
                if (icon != null) {
                    composer.startReplaceGroup(-1617394154)
                    G3.g_2.a(icon, text, android.support.v4.media.session.b_2.j0(18f), 1, null, composer, 0, 16)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1617156539)
                    // The kind 2 fallback draws h8.j_2.e1(1, text), uppercased, in a 20f score
                    // style. When an icon is present, the icon is drawn at 18f instead.
                    val initial = h8.j_2.e1(1, text).uppercase()
                    drawStyledText(initial, style.scoreStyle(20f), null, 0, null, null, false, false, null, composer, 0, 508)
                    composer.endReplaceGroup()
                }
            }
            3 -> ThemedButtonRow(style, text, icon, composer, 1)
            else -> if ((flags and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val text = this.text
                val icon = this.icon
                if (icon != null) {
                    composer.startReplaceGroup(2076800205)
                    G3.g_2.a(
                        icon,
                        text,
                        E3.b_2.f(android.support.v4.media.session.b_2.j0(40.0f), 6f),
                        0, null, composer, 0, 16
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2077149203)
                    drawStyledText(normalizeWhitespace(text), style.scoreStyle(40f), null, 0, null, null, false, false, null, composer, 0, 508)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
