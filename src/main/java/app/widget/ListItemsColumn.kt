/*
 * Draws a section card with the item's title and subtitle, followed by one of three bodies. An
 * empty entry list shows emptyMessage, a count of zero shows noItemsMessage, and otherwise news
 * cards are drawn from the list that L7.p_2.Q0 returns for entries and count. Each body runs
 * inside its own Q and o group pair.
 */
package app.widget

class ListItemsColumn(
    @JvmField val config: ColorPalette,
    @JvmField val item: ListItem,
    @JvmField val entries: List<ListEntry>,
    @JvmField val count: Int,
    @JvmField val minWidth: Float,
    @JvmField val maxWidth: Float,
) : Y7.f_2 {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any {
        scope as O0.i
        val c = composer as t.m_2
        ThemedSectionCard(config, item.title, item.subtitle, null, false, false, null, null, ComposableLambdaSwitch(2), c, 0, 248)
        when {
            // Emptiness is checked first, so an empty list with a count of zero shows
            // emptyMessage, not noItemsMessage.
            entries.isEmpty() -> {
                c.Q(-31631154)
                ThemedMessageCard(config, item.emptyMessage, ComposableLambdaSwitch(3), c, 0, 0)
                c.o(false)
            }
            count == 0 -> {
                c.Q(-31626378)
                ThemedMessageCard(config, item.noItemsMessage, ComposableLambdaSwitch(4), c, 0, 0)
                c.o(false)
            }
            else -> {
                // Shows up to five of the first `count` entries, separated by 10f spacers.
                c.Q(-980248580)
                // shown[0] is read without checking the size, so the call must return at least one
                // entry here.
                val shown = L7.p_2.Q0(entries, count)
                showNewsCard(config, shown[0], minWidth, maxWidth, c, 0)
                // Each later card is preceded by a 10f spacer, so spacers appear only between
                // cards. For example, with three shown entries, cards 0 to 2 are drawn with two
                // spacers, and the checks for sizes greater than 3 and greater than 4 take their
                // empty branches.
                if (shown.size > 1) {
                    c.Q(-980112676)
                    p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(H0.n_2.a, 10f), c)
                    showNewsCard(config, shown[1], minWidth, maxWidth, c, 0)
                    c.o(false)
                } else {
                    // The empty group keeps the Q and o calls paired when there is no second card.
                    c.Q(-979948345)
                    c.o(false)
                }
                if (shown.size > 2) {
                    c.Q(-979906340)
                    p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(H0.n_2.a, 10f), c)
                    showNewsCard(config, shown[2], minWidth, maxWidth, c, 0)
                    c.o(false)
                } else {
                    c.Q(-979742009)
                    c.o(false)
                }
                if (shown.size > 3) {
                    c.Q(-979700004)
                    p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(H0.n_2.a, 10f), c)
                    showNewsCard(config, shown[3], minWidth, maxWidth, c, 0)
                    c.o(false)
                } else {
                    c.Q(-979535673)
                    c.o(false)
                }
                // Nothing past index 4 is drawn, however long the shown list is.
                if (shown.size > 4) {
                    c.Q(-979493668)
                    p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(H0.n_2.a, 10f), c)
                    showNewsCard(config, shown[4], minWidth, maxWidth, c, 0)
                    c.o(false)
                } else {
                    c.Q(-979329337)
                    c.o(false)
                }
                // Closes the group opened with -980248580 before the cards.
                c.o(false)
            }
        }
        return Unit
    }
}
