/*
 * Dispatches on the fixed `index` given at construction, so one instance always runs the same
 * body. The first 25 bodies call `p5.u0_2.a` with a modifier. Most of them build it with
 * `b_2.q0(H0.n_2.a, size)`, and bodies 1, 4, 15 and 19 use `p1.a()` instead. The remaining bodies
 * take an `H0.p_2` and enclose their work between `p2.Q(key)` and `p2.o(false)`. Bodies 25 and 26
 * return `p1` unchanged, while 27, 28 and every other index return the result of `homeLink`.
 */
package app.widget

import android.support.v4.media.session.b_2

/**
 * Several small composable bodies in one class; [index] picks the body that runs.
 * Bodies 0..24 are list items that only place a spacer, the others adapt a modifier.
 */
class ItemLayoutContent(
    val index: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Spacer bodies return Unit, and the later bodies return a value of type `H0.p_2`.
        return when (index) {
            0 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                // Sizes appear as Int here (8) and as Float elsewhere (16.0f in body 17), which
                // selects the `q0` overload that takes that type.
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 8), p2)
                Unit
            }
            1 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                // This body takes its modifier from the scope argument through `p1.a()` instead of
                // from a fixed size.
                p5.u0_2.a(0, p1.a(), p2)
                Unit
            }
            2 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                // Bodies 2 and 3 read their sizes from WidgetDimens, so changing those values
                // changes these spacers.
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, WidgetDimens.sectionSpacing), p2)
                Unit
            }
            3 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, WidgetDimens.itemSpacing), p2)
                Unit
            }
            4 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, p1.a(), p2)
                Unit
            }
            5 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 3), p2)
                Unit
            }
            6 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 6), p2)
                Unit
            }
            7 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                // Bodies 0, 7, 8 and 14 use the same size 8, but each index keeps its own branch.
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 8), p2)
                Unit
            }
            8 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 8), p2)
                Unit
            }
            9 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 4), p2)
                Unit
            }
            10 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 4), p2)
                Unit
            }
            11 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 7), p2)
                Unit
            }
            12 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 7), p2)
                Unit
            }
            13 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 10), p2)
                Unit
            }
            14 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 8), p2)
                Unit
            }
            15 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, p1.a(), p2)
                Unit
            }
            16 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 12), p2)
                Unit
            }
            17 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 16.0f), p2)
                Unit
            }
            18 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 12.0f), p2)
                Unit
            }
            19 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, p1.a(), p2)
                Unit
            }
            20 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 8.0f), p2)
                Unit
            }
            21 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 16), p2)
                Unit
            }
            22 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 6), p2)
                Unit
            }
            23 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 16.0f), p2)
                Unit
            }
            24 -> {
                p1 as O0.s_2
                p2 as t.m_2
                p3 as Int
                p5.u0_2.a(0, b_2.q0(H0.n_2.a, 6.0f), p2)
                Unit
            }
            25 -> {
                // From here on, the first argument must be an `H0.p_2` rather than an `O0.s_2`, or
                // the cast throws.
                p1 as H0.p_2
                p2 as t.m_2
                p3 as Int
                // Each of these branches passes its own constant to `p2.Q` before calling
                // `p2.o(false)`.
                p2.Q(1280733809)
                p2.o(false)
                // Bodies 25 and 26 do no work between the paired calls and return the input
                // unchanged.
                p1
            }
            26 -> {
                p1 as H0.p_2
                p2 as t.m_2
                p3 as Int
                p2.Q(-1999844800)
                p2.o(false)
                p1
            }
            27 -> {
                p1 as H0.p_2
                p2 as t.m_2
                p3 as Int
                p2.Q(-343258645)
                // `and 0xe` keeps only bits 1 to 3 of `p3`. For example, 0x17 becomes 0x6 before
                // it is passed to `homeLink`.
                val result = homeLink(p3 and 0xe, p1, p2)
                // `homeLink` runs between the two calls, so its work falls inside the pair that
                // opens with this branch's constant.
                p2.o(false)
                result
            }
            28 -> {
                p1 as H0.p_2
                p2 as t.m_2
                p3 as Int
                p2.Q(370316727)
                val result = homeLink(p3 and 0xe, p1, p2)
                p2.o(false)
                result
            }
            else -> {
                // This branch handles every index outside 0 to 28, negative values included.
                p1 as H0.p_2
                p2 as t.m_2
                p3 as Int
                p2.Q(1319553070)
                val result = homeLink(p3 and 0xe, p1, p2)
                p2.o(false)
                result
            }
        }
    }
}
