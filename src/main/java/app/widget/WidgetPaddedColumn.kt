/*
 * Column content that lays out one list entry as a ContentRow with a fixed modifier. It keeps a
 * ColumnRowContent lambda and rebuilds it only when a padding, the palette, the entry or the color
 * scheme changes. That lambda is then passed to WidgetContent.ContentRow.
 */
package app.widget

class WidgetPaddedColumn(
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val appState: ColorPalette,
    private val entry: ListEntry,
    private val colorScheme: O0.c_2,
    private val paddingBottom: Float
) : (O0.i, t.m_2, Int) -> Unit {
    override fun invoke(`$this$Column`: O0.i, composer: t.m_2, changed: Int) {
        val modifier = R1.w_2.V(
            android.support.v4.media.session.b_2.G(H0.n_2.a),
            8f
        )
        composer.Q(-1224400529)
        // Every input is checked so the remembered row content is rebuilt when any of them changes.
        val inputsChanged = composer.c(paddingStart) or
            // Kotlin's or doesn't short-circuit, so every check runs on each call even after an
            // earlier one reports a change.
            composer.c(paddingEnd) or
            composer.f(appState) or
            composer.c(6f) or
            composer.f(entry) or
            composer.c(12f) or
            composer.c(8f) or
            composer.f(colorScheme) or
            composer.c(paddingBottom)
        var remembered = composer.G()
        // A new ColumnRowContent is built and stored through composer.Y when a check reported a
        // change or the value from composer.G() equals t.j_2.a; otherwise the stored lambda is
        // reused.
        if (inputsChanged || remembered == t.j_2.a) {
            val rowContent = ColumnRowContent(paddingStart, paddingEnd, appState, entry, colorScheme, paddingBottom)
            composer.Y(rowContent)
            remembered = rowContent
        }
        @Suppress("UNCHECKED_CAST")
        val content = remembered as (AppDirectionRowScope) -> Unit
        composer.o(false)
        WidgetContent.ContentRow(modifier, 1, content, composer, 0, 0)
    }
}
