/*
 * Renders one of two composable bodies, chosen by `kind`. Kind 0 builds a modifier from
 * `b_2.q0(H0.n_2.a, 68.0f)` and passes it to `Q1.O_2.a`, together with a nested instance of this
 * class that carries the same fields and kind 1. Kind 1 draws the item's title row, a small spacer
 * and then `text` in a label style derived from `viewModel`.
 */
package app.widget

import android.support.v4.media.session.b_2

class ActionItemContent(
    val viewModel: WidgetColors,
    val item: WidgetTransfer,
    val info: WidgetInfo,
    val text: String,
    val count: Int,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every kind other than 0 runs the second body. The casts throw ClassCastException when
        // the caller passes other argument types.
        when (kind) {
            0 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                val modifier = b_2.q0(H0.n_2.a, 68.0f)
                // The card body is this class again in its column form (kind 1).
                Q1.O_2.a(
                    modifier,
                    1,
                    A.e_2.b(
                        p2,
                        751322887,
                        ActionItemContent(
                            viewModel,
                            item,
                            info,
                            text,
                            count,
                            1,
                        ),
                    ),
                    p2,
                    3072,
                    2,
                )
            }
            else -> {
                p1 as O0.i
                p2 as t.m_2
                p3 as Int
                // The title row takes the item's title and caption and the style from `info`.
                titleRow(
                    viewModel,
                    item.title,
                    info.style,
                    27,
                    false,
                    item.caption,
                    p2,
                    27648,
                )
                p5.u0_2.a(0, b_2.Q(H0.n_2.a, 2), p2)
                val baseStyle = viewModel.labelStyle()
                val align = S0.b_2(3)
                // The copy keeps the view model's label style and passes in `count`, the size 9.0f
                // and the alignment from `S0.b_2(3)`.
                val textStyle = LabelStyle.copyWith(baseStyle, count, 9.0f, null, align, 36)
                styledText(text, textStyle, null, 1, null, null, false, false, null, p2, 3072, 500)
            }
        }
        // Both bodies draw only for their side effects, so the function always returns Unit.
        return Unit
    }
}
