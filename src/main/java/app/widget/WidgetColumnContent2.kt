/*
 * Column-body lambda that calls Q1.O_2.a with a modifier built from H0.n_2.a and the spacing. Its
 * content comes from A.e_2.b, which gets the composer, a fixed key and a ColumnBody holding the
 * widget data, palette, list state, title, header flag and callbacks. The composer passed in is
 * handed straight through to both calls.
 */
package app.widget

class WidgetColumnContent2(
    private val spacing: Float,
    private val widgetState: WidgetData,
    private val appState: ColorPalette,
    private val listState: WidgetListState,
    private val title: String,
    private val showHeader: Boolean,
    private val callbacks: ListItem
) : (O0.i, t.m_2, Int) -> Unit {
    override fun invoke(`$this$Column`: O0.i, composer: t.m_2, changed: Int) {
        Q1.O_2.a(
            R1.w_2.W(
                android.support.v4.media.session.b_2.G(H0.n_2.a),
                5,
                spacing
            ),
            0,
            A.e_2.b(
                composer,
                -971956229,
                ColumnBody(
                    widgetState,
                    appState,
                    listState,
                    title,
                    showHeader,
                    callbacks
                )
            ),
            composer,
            3072,
            6
        )
    }
}
