/*
 * Draws one list section. Indices 0 to 4 hand the list to ListItemBlock along with that index.
 * Index 5, set only by the SectionData constructor, wraps a SectionContent, which also receives
 * padding, in calls built from spacing, padding and modifier.surface.
 */
package app.widget

class ListItemContent private constructor(
    val index: Int,
    val items: Any?,
    val modifier: ColorPalette,
    val spacing: Float,
    val padding: Float,
) : (O0.s_2, t.m_2, Int) -> Unit {

    constructor(
        spacing: Float,
        padding: Float,
        modifier: ColorPalette,
        section: SectionData,
    ) : this(5, section, modifier, spacing, padding)

    /**
     * Callers must pass an index from 0 to 4 here. Any other value reaches the else branch, where
     * items is cast to SectionData.
     */
    constructor(
        items: List<*>,
        modifier: ColorPalette,
        spacing: Float,
        padding: Float,
        index: Int,
    ) : this(index, items, modifier, spacing, padding)

    override fun invoke(item: O0.s_2, composer: t.m_2, bits: Int) {
        when (index) {
            0, 1, 2, 3, 4 -> {
                ListItemBlock(item, items as List<*>, modifier, spacing, padding, index, composer)
            }
            else -> {
                composer.Q(-1063570010)
                // Spacing goes to q0 first, and padding is applied to that result through Q before
                // the surface is added.
                val padded = android.support.v4.media.session.b_2.q0(H0.n_2.a, spacing)
                val inset = padding
                N8.b_2.a(
                    E3.b_2.f(
                        E3.b_2.d(android.support.v4.media.session.b_2.Q(padded, inset), modifier.surface),
                        6f,
                    ),
                    O0.c_2.e,
                    A.e_2.b(composer, -76878072, SectionContent(items as SectionData, inset)),
                    composer,
                    384,
                    0,
                )
                composer.o(false)
            }
        }
    }
}
