/*
 * Draws the index as text in the palette's secondary color; the second argument is cast to t.m_2
 * and passed on, and the first and third are ignored.
 */
package app.widget

internal class PageIndexItem(
    private val index: Int,
    private val settings: ColorPalette,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        drawStyledText(
            index.toString(),
            ColorPalette.titleStyle(settings.secondaryTextColor, S0.b_2(3)),
            android.support.v4.media.session.b_2.q0(H0.n_2.a, 24),
            0,
            null,
            null,
            false,
            false,
            null,
            p2 as t.m_2,
            0,
            504
        )
    }
}
