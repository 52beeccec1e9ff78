/*
 * Lays out a first row that holds PageItem with `firstIndex` and variant 0, then optionally a
 * spacer and a second row that holds PageItem with `secondIndex` and variant 1. Both rows receive
 * the same `modifier` passed in from outside.
 */
package app.widget

import android.support.v4.media.session.b_2

class PageContent(
    val modifier: O0.c_2,
    val transfer: WidgetTransfer,
    val viewModel: WidgetColors,
    val firstIndex: Int,
    val secondIndex: Int,
) : (O0.i, t.m_2, Int) -> Unit {
    override fun invoke(p1: O0.i, p2: t.m_2, p3: Int) {
        val companion = H0.n_2.a
        val rowModifier = b_2.G(companion)
        val firstRow = A.e_2.b(p2, -1751977879, PageItem(transfer, viewModel, firstIndex, 0))
        N8.b_2.a(rowModifier, modifier, firstRow, p2, 384, 0)
        // The second row only appears when the secondary title has text.
        if (!h8.j_2.M0(transfer.secondaryTitle)) {
            // Each branch calls `p2.Q` with its own constant and then `p2.o(false)`, so the two
            // outcomes stay paired separately.
            p2.Q(862173698)
            // This spacer, built by `b_2.Q(companion, 1)`, separates the two rows.
            p5.u0_2.a(0, b_2.Q(companion, 1), p2)
            val secondModifier = b_2.G(companion)
            N8.b_2.a(
                secondModifier,
                modifier,
                A.e_2.b(p2, -1477131900, PageItem(transfer, viewModel, secondIndex, 1)),
                p2,
                384,
                0,
            )
            p2.o(false)
        } else {
            p2.Q(862901175)
            p2.o(false)
        }
    }
}
