/*
 * Renders one widget item by kind: kind 0 draws WidgetElements.HeaderItem. Any other kind draws
 * RowLeading and, only when compact, a p5.u0_2.a call followed by WidgetContent.TrailingIndicator.
 */
package app.widget

class WidgetItemContent(
    private val appState: ColorPalette,
    private val compact: Boolean,
    private val kind: Int
) : (O0.s_2, t.m_2, Int) -> Unit {
    override fun invoke(scope: O0.s_2, composer: t.m_2, changed: Int) {
        when (kind) {
            0 -> {
                WidgetElements.HeaderItem(appState, compact, composer, 0)
            }
            else -> {
                WidgetElements.RowLeading(appState, 0f, composer, 0)
                // Each branch opens with its own key through composer.Q and ends with
                // composer.o(false), so both paths keep those calls paired.
                if (compact) {
                    composer.Q(1341722468)
                    p5.u0_2.a(
                        0,
                        android.support.v4.media.session.b_2.q0(H0.n_2.a, 6),
                        composer
                    )
                    WidgetContent.TrailingIndicator(
                        appState,
                        composer,
                        0
                    )
                    composer.o(false)
                } else {
                    composer.Q(1341805114)
                    composer.o(false)
                }
            }
        }
    }
}
