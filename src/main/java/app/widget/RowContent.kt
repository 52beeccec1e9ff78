/*
 * Draws one part of a row, chosen by kind: 0 draws a themed info card, 1 draws the badge-colored
 * container holding a RowContentLabel followed by the formatted label in bold text of size 11, and
 * any other kind draws themed section text. The second argument is cast to t.m_2 and passed as the
 * composer on every path.
 */
package app.widget

internal class RowContent(
    private val kind: Int,
    private val theme: H0.t_2,
    private val state: ColorPalette,
    private val label: String,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as t.m_2
        when (kind) {
            // The third argument must be an Int here; only its bits under mask 0xe are passed on.
            0 -> ThemedInfoCard(p1 as O0.s_2, state, label, theme, composer, (p3 as Int) and 0xe)
            1 -> {
                val badge = E3.b_2.f(android.support.v4.media.session.b_2.j0(20), 10)
                N8.b_2.a(
                    E3.b_2.d(badge, state.badgeColor),
                    O0.c_2.e,
                    A.e_2.b(
                        composer,
                        1037969423,
                        RowContentLabel(2, theme, state, label)
                    ),
                    composer,
                    384,
                    0
                )
                p5.u0_2.a(0, android.support.v4.media.session.b_2.q0(H0.n_2.a, 6), composer)
                // Names of 18 characters or fewer stay unchanged, while a 20-character name shows
                // as 17 characters plus an ellipsis.
                val name = formatLabel(label)
                // long labels are cut to 17 characters plus an ellipsis
                val shown = if (name.length > 18) name.take(17) + "\u2026" else name
                drawStyledText(
                    shown,
                    TextStyleParams(state.primaryTextColor, 11.0f, TextWeight.BOLD, null, 0.75f, 1.0f),
                    null,
                    1,
                    null,
                    null,
                    false,
                    false,
                    null,
                    composer,
                    3072,
                    500
                )
            }
            else -> ThemedSectionText(
                    state,
                    label,
                    theme,
                    composer,
                    0
                )
        }
    }
}
