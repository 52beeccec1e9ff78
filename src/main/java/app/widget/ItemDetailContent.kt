/*
 * Composes an item's detail in two modes that nest. Mode 0 opens a group and passes Q1.O_2.a a
 * composable that wraps a copy of this object in mode 1. That copy remembers a toolbar lambda
 * keyed on label, config and state, draws an action row from it, and then shows either the title
 * as a match time, the hint, or nothing.
 */
package app.widget

// Mode 0 is the list item that wraps the column content (mode 1) in a surface.
class ItemDetailContent(
    @JvmField val label: TextHolder,
    @JvmField val config: ColorPalette,
    @JvmField val state: FieldView,
    @JvmField val title: String?,
    @JvmField val hint: String?,
    @JvmField val mode: Int,
) : Y7.f_2 {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any {
        // Any mode other than 0 takes this branch, not just 1.
        if (mode != 0) {
            scope as O0.i
            val c = composer as t.m_2
            c.Q(-1746271574)
            // Kotlin's `or` does not short-circuit, so all three c.f calls run every time, and the
            // lambda is rebuilt if any of them returns true.
            val actions = c.f(label) or c.f(config) or c.f(state)
            var remembered = c.G()
            // The stored value is also rebuilt when the slot still holds t.j_2.a.
            if (actions || remembered == t.j_2.a) {
                remembered = ColumnLambda(config, label, state, 2)
                c.Y(remembered)
            }
            val toolbar = remembered as Y7.c_2
            c.o(false)
            drawActionRow(null, 0, toolbar, c, 0, 3)
            // The title takes priority. The hint is used only when the title is null or h8.j_2.M0
            // returns true for it.
            if (title != null && !h8.j_2.M0(title)) {
                c.Q(-1431400496)
                showMatchTime(config, state, title, R1.w_2.Y(H0.n_2.a, 0f, -3f, 0f, 0f, 13), c, 0)
                c.o(false)
            } else if (hint != null) {
                c.Q(-1431100106)
                showHintText(config, hint, R1.w_2.Y(H0.n_2.a, 0f, -3f, 0f, 0f, 13), c, 0, 0)
                c.o(false)
            } else {
                // The empty branch still opens and closes a group, so every path pairs each Q call
                // with an o call.
                c.Q(-1430875232)
                c.o(false)
            }
            return Unit
        }

        scope as O0.s_2
        composer as t.m_2
        composer.Q(442370232)
        Q1.O_2.a(
            null,
            1,
            A.e_2.b(
                composer, 678848258,
                ItemDetailContent(label, config, state, title, hint, 1),
            ),
            composer,
            3072,
            3,
        )
        composer.o(false)
        return Unit
    }
}
