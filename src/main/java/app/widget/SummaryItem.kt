/*
 * Draws one cell of a standings row, chosen by kind: 0 draws the team name passed through
 * computeTitle with 22 in the name color, and any other kind draws the points in the value color.
 */
package app.widget

internal class SummaryItem(
    private val info: WidgetStandingsRow,
    private val settings: ColorPalette,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as t.m_2
        // Only 0 selects the name branch; every other value, including negative ones, draws the
        // points.
        when (kind) {
            0 -> drawStyledText(
                computeTitle(22, info.teamName),
                ColorPalette.titleStyle(settings.nameTextColor, S0.b_2(4)),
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
            else -> drawStyledText(
                info.points.toString(),
                ColorPalette.titleStyle(settings.valueTextColor, S0.b_2(5)),
                android.support.v4.media.session.b_2.q0(H0.n_2.a, 28),
                0,
                null,
                null,
                false,
                false,
                null,
                composer,
                0,
                504
            )
        }
    }
}
