/*
 * Builds the content for a settings card from its eight fields as a DirectionRowContent4. It keeps
 * that content in `p2` through `G`/`Y` and rebuilds it only when an input differs. It then shows
 * the card and adds a spacer of 14.0f below it.
 */
package app.widget

import android.support.v4.media.session.b_2

class SettingsColumnContent(
    val viewModel: WidgetColors,
    val enabled: Boolean,
    val selected: Boolean,
    val title: String,
    val subtitle: String,
    val style: H0.t_2,
    val label: String,
    val hint: String,
) : (O0.i, t.m_2, Int) -> Unit {
    override fun invoke(p1: O0.i, p2: t.m_2, p3: Int) {
        val companion = H0.n_2.a
        val modifier = b_2.G(companion)
        p2.Q(-1224400529)
        // The card content is remembered and only rebuilt when one of its inputs changed.
        val changed = p2.f(viewModel) or p2.g(enabled) or p2.g(selected) or p2.c(16.0f) or
            p2.f(title) or p2.c(6.0f) or p2.f(subtitle) or p2.f(style) or p2.f(label) or p2.f(hint)
        var remembered = p2.G()
        // The content is also built when the stored value is identical to `t.j_2.a`.
        if (changed || remembered === t.j_2.a) {
            val created = DirectionRowContent4(
                viewModel,
                enabled,
                selected,
                title,
                subtitle,
                style,
                label,
                hint,
            )
            // The new content is stored so that a later call with equal inputs can reuse it.
            p2.Y(created)
            remembered = created
        }
        // This cast is unchecked for the generic parameters. It only fails if the stored value is
        // not a Function1.
        val content = remembered as Function1<*, *>
        p2.o(false)
        showCard(modifier, 0, content, p2, 0, 2)
        p5.u0_2.a(0, b_2.Q(companion, 14.0f), p2)
    }
}
